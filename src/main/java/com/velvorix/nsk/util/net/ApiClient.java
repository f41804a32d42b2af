package com.velvorix.nsk.util.net;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app against the base URL set by MyApplication. Every request
 * carries the logged-in user's token in the "token" header; callbacks run on the main thread.
 */
public class ApiClient {
    private static String baseUrl;
    private static Retrofit retrofit;

    public static void setBaseUrl(String url) {
        baseUrl = url;
        // Dropping the instance makes the next request build a new one against the new URL.
        retrofit = null;
    }

    public static String getDomain() {
        return baseUrl;
    }

    /**
     * The app always reads api_domain.
     */
    public static boolean isDevEnvironment() {
        return false;
    }

    public static <S> S create(Class<S> service) {
        return getRetrofit().create(service);
    }

    /**
     * For services whose body is read as it comes (ResponseBody); same client.
     */
    public static <S> S createRaw(Class<S> service) {
        return create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        // The check runs under the class lock, so concurrent first calls build only one instance.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        UserInfo user = UserRepository.getInstance(Utils.getContext()).getUser();
                        // With no user or no token, the request goes out without the header.
                        if (user != null && user.getToken() != null) {
                            request = request.newBuilder().header("token", user.getToken()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            // Callbacks are posted to the main looper, so they may touch views directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
