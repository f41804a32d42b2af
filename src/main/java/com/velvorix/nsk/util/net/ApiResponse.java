/*
 * Gson-mapped response envelope holding a success flag, a return code, a message and a typed data
 * payload. Each field is bound to the JSON key named in its SerializedName, and a missing success
 * key leaves the flag false.
 */
package com.velvorix.nsk.util.net;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName(value = "success")
    private boolean success;

    @SerializedName(value = "retCode")
    private String retCode;

    @SerializedName(value = "retInfo")
    private String retInfo;

    @SerializedName(value = "data")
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
