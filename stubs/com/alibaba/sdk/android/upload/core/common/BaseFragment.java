// Stand-in for the Aliyun VOD upload SDK's upload tracker (com.alibaba.sdk.android.upload.core.common.BaseFragment): the upload SDK can't be had here.
package com.alibaba.sdk.android.upload.core.common;

public class BaseFragment {
}
