// Stand-in for the Aliyun VOD upload SDK's upload configuration (com.alibaba.sdk.android.e.a.credentials.AccessConfig, obfuscated package): the upload SDK can't be had here.
package com.alibaba.sdk.android.e.a.credentials;

public class AccessConfig {
}
