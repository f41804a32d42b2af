/*
 * Loads the user's coupon cards by posting a CouponRequest through MyCardApi and hands the result
 * or error code unchanged to a ResultCallback, with no caching. Each getInstance call builds a new
 * repository on the application context and overwrites the static field.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.app.api.MyCardApi;
import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.request.card.CouponRequest;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.callback.ResultCallback;

public class MyCardRepository {
  private Context          appContext;
  private static MyCardRepository instance;

  MyCardRepository(Context context) {
    appContext = context.getApplicationContext();
  }

  public static MyCardRepository getInstance(Context context) {
    instance = new MyCardRepository(context);
    return instance;
  }

  /**
   * 获取卡券列表
   */
  public void loadMyCards(CouponRequest cardsRequest, ResultCallback<CouponListResponse> callback) {
    MyCardApi service = ApiClient.create(MyCardApi.class);
    // The request is sent whole as the POST body of "user/mycardListByType".
    service.queryMyCardsByType(cardsRequest)
           .enqueue(new ApiObserver<CouponListResponse>() {
             @Override public void onSuccess(CouponListResponse cards) {
               callback.onSuccess(cards);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }
}
