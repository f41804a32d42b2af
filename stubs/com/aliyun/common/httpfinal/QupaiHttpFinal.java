// Stand-in for the Aliyun short-video SDK's HTTP client setup (com.aliyun.common.httpfinal.QupaiHttpFinal): the native SDK can't be had here.
// The SDK's own downloads don't exist here, so there is no client to set up.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
