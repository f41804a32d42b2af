package com.velvorix.nsk.util.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.util.callback.ResultCallback;

/**
 * ApiObserver for a call whose body is not wrapped in ApiResponse (for example an image): the
 * body itself goes to onSuccess. Error codes follow ApiObserver.
 */
public abstract class RawSubscriber<T> implements Callback<T>, ResultCallback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful response with no body goes to onError, so onSuccess is never handed null.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(String.valueOf(response.code()), new Throwable(Utils.getContext().getResources().getString(R.string.err_txt_server_err)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String err = Utils.getContext().getResources().getString(R.string.err_txt_fail_net);
        // The code is null while the device is online and "disconnect" while it is not, so callers
        // can tell a lost connection from other failures.
        onError(NetworkUtils.isConnected() ? null : "disconnect", new Throwable(err));
    }
}
