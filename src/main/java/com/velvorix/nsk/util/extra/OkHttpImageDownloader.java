/*
 * Supplies Picasso with image bytes through one OkHttp client per instance, backed by a 30 MB disk
 * cache. When NetworkUtils reports no connection, an interceptor rewrites each request to force
 * the cache, so only images fetched earlier can load offline.
 */
package com.velvorix.nsk.util.extra;

import android.net.Uri;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Image downloader backed by OkHttp; without a network connection responses
 * are served from the disk cache.
 */

public class OkHttpImageDownloader implements Downloader {

    OkHttpClient client = createClientBuilder().build();


    @Override
    public Downloader.Response load(Uri uri, int flags) throws IOException {
        Request.Builder builder = new Request.Builder().url(uri.toString());
        // execute blocks the calling thread until the response headers arrive.
        okhttp3.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // OkHttp follows redirects before this point, so any remaining code of 300 or above is
        // treated as a failure, and the body is closed before throwing. An offline request with
        // nothing cached comes back from OkHttp as 504 and fails here too.
        if (responseCode >= 300) {
            response.body().close();
            throw new Downloader.ResponseException(responseCode + " " + response.message(), flags, responseCode);
        }

        // fromCache is true whenever a cached response took part in the result.
        boolean fromCache = response.cacheResponse() != null;
        ResponseBody responseBody = response.body();
        return new Downloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }


    private OkHttpClient.Builder createClientBuilder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(6, TimeUnit.SECONDS)
               .readTimeout(6, TimeUnit.SECONDS)
               .retryOnConnectionFailure(false);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                return chain.proceed(request);
            }
        });
        File cacheDirectory = new File(Utils.getContext().getCacheDir() + "/custom_down_image");

        // 30 * 1024 * 1024 is 31,457,280 bytes, stored in the custom_down_image folder under the
        // app cache directory.
        builder.cache(new Cache(cacheDirectory, 30 * 1024 * 1024));
        return builder;
    }

    @Override
    public void shutdown() {

    }
}
