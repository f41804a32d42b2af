/*
 * Retrofit callback that unwraps an ApiResponse envelope and reports through onSuccess or onError.
 * A body with success true yields its data, while false yields retCode with retInfo as the
 * message. A missing body and transport failures are mapped to localized error messages, with HTTP
 * 300 and the offline case given their own codes.
 */
package com.velvorix.nsk.util.net;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.util.callback.ResultCallback;

public abstract class ApiObserver<T> implements Callback<ApiResponse<T>>, ResultCallback<T> {
    private static String TAG = "NET_RESPONSE";

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        LogUtils.d(TAG, call.request().toString());
        // Retrofit leaves the body null for non-2xx responses, so those take the else branch.
        if (response != null && response.body() != null) {
            ApiResponse<T> t = response.body();
            if (t.getSuccess()) {
                onSuccess(t.getData());
            }
            else onError(t.getRetCode(), new Throwable(t.getRetInfo()));
        }
        else {
            LogUtils.d(TAG, "网络请求成功", "服务器没有返回任务数据，检查接口是否传递了Token，Token过期会300");
            // HTTP 300 is reported with code "300" and is also announced with the
            // intent.silence.login broadcast. Any other status reports a null code.
            if (response.code() == 300) {
                onError("300", new Throwable(Utils.getContext().getResources().getString(R.string.err_txt_server_err)));
                Intent intent = new Intent("intent.silence.login");
                Utils.getContext().sendBroadcast(intent);
            }
            else
                onError(null, new Throwable(Utils.getContext().getResources().getString(R.string.err_txt_server_err)));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        LogUtils.d(TAG, call.request().toString());
        String err = Utils.getContext().getResources().getString(R.string.err_txt_fail_net);
        // Connectivity decides the code: null when the device is online and "disconnect" when it
        // is offline. The message is the same in both cases.
        if (NetworkUtils.isConnected()) {
            LogUtils.d(TAG, "网络请求失败", t.getMessage());
            onError(null, new Throwable(err));
        }
        else {
            LogUtils.d(TAG, "网络请求失败", "没有网络");
            onError("disconnect", new Throwable(err));
        }
    }
}
