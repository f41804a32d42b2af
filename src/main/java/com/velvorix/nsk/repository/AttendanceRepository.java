/*
 * Wraps the version-check endpoint behind a lazily created process-wide instance. checkVersion
 * builds a UserApi through ApiClient, sends only the version string taken from the request, and
 * passes the ApiObserver's success or error on to the caller's ResultCallback unchanged.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.version.VersionInfo;
import com.velvorix.nsk.request.version.VersionRequest;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.callback.ResultCallback;

public class AttendanceRepository {

    private static AttendanceRepository instance;
    private Context appContext;

    AttendanceRepository(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static AttendanceRepository getInstance(Context context) {
        if (instance == null) instance = new AttendanceRepository(context);
        return instance;
    }


    public void checkVersion(VersionRequest request,
                             final ResultCallback<VersionInfo> callback) {

        UserApi api = ApiClient.create(UserApi.class);
        api.checkVersion(request.getVersion()).enqueue(new ApiObserver<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo versionInfo) {callback.onSuccess(versionInfo);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    public void release() {
    }

}
