package com.velvorix.nsk.app.api;

import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.request.card.CouponRequest;
import com.velvorix.nsk.util.net.ApiResponse;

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
  @POST("user/mycardListByType") Call<ApiResponse<CouponListResponse>> queryMyCardsByType(@Body CouponRequest request);
}
