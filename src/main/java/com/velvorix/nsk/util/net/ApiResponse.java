package com.velvorix.nsk.util.net;

import com.google.a.a.c_2;

/**
 * ApiObserver reads data only when success is true. Otherwise it passes retCode and retInfo to
 * onError.
 */
public class ApiResponse<T> {
    @c_2(a = "success")
    private boolean success;

    @c_2(a = "retCode")
    private String retCode;

    @c_2(a = "retInfo")
    private String retInfo;

    @c_2(a = "data")
    private T data;

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }

    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }

    public String getRetInfo() { return retInfo; }
    public void setRetInfo(String retInfo) { this.retInfo = retInfo; }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
