package com.velvorix.nsk.app.api;

import com.velvorix.nsk.entity.card.Cards;
import com.velvorix.nsk.request.card.CardsRequest;
import com.velvorix.nsk.util.http.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 我的卡券
 */
public interface MyCardApi {
  /**
   * 获取卡券
   */
  @POST("user/mycardListByType") Call<ApiResponse<Cards>> queryMyCardsByType(@Body CardsRequest request);
}
