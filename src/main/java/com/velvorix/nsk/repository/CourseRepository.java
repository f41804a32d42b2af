/*
 * Wraps the bank-card, points-mall, gift, exchange, donation and diary-delete endpoints behind a
 * lazily created process-wide instance. Each method builds a UserApi through ApiClient.create,
 * enqueues one call, and passes the ApiObserver's onSuccess or onError on to the caller's
 * ResultCallback, with the error code and throwable unchanged. None of the methods reads or writes
 * instance state. Results arrive only through the callbacks, never as return values.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.model.mall.DiaryRecord;
import com.velvorix.nsk.model.mall.GoodDetailResponse;
import com.velvorix.nsk.model.mall.GoodListResponse;
import com.velvorix.nsk.model.mall.JifenGoodsResponse;
import com.velvorix.nsk.params.mall.AddBankCardRequest;
import com.velvorix.nsk.request.mall.BankCardListRequest;
import com.velvorix.nsk.params.diary.DeleteDiaryRequest;
import com.velvorix.nsk.params.mall.DonationParam;
import com.velvorix.nsk.params.mall.ExchangeRequest;
import com.velvorix.nsk.params.mall.GoodDetailRequest;
import com.velvorix.nsk.params.mall.GoodListRequest;
import com.velvorix.nsk.request.mall.GoodsDetailRequest;
import com.velvorix.nsk.params.mall.IntegralWithdrawalRequest;
import com.velvorix.nsk.request.mall.JifenGoodsRequest;
import com.velvorix.nsk.params.mall.SubmitOrderRequest;
import com.velvorix.nsk.params.mall.UnbindBankCardRequest;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

public class CourseRepository {

    private static CourseRepository instance;
    private Context appContext;

    /**
     * Keeps the application context, not the one passed in, because the instance lives in a static
     * field and would otherwise hold an Activity for the life of the process.
     */
    CourseRepository(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static CourseRepository getInstance(Context context) {
        if (instance == null) instance = new CourseRepository(context);
        return instance;
    }

    /**
     * Fetches the user's bank cards; the list goes to the callback exactly as the observer
     * delivers it.
     */
    public void getBankCards(BankCardListRequest request,
                              final ResultCallback<List<BankCard>> callback) {

        UserApi api = ApiClient.create(UserApi.class);
        api.getBankCards().enqueue(new ApiObserver<List<BankCard>>() {
            @Override
            public void onSuccess(List<BankCard> bankCards) {callback.onSuccess(bankCards);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Sends the whole request as the body; success carries no data, so the callback receives the
     * observer's Void value.
     */
    public void addBankCard(AddBankCardRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.addBankCard(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Unbinds a card using the whole request; as with addBankCard, success carries only a Void.
     */
    public void removeBankCard(UnbindBankCardRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.removeBankCard(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Submits a points withdrawal with the whole request; the callback learns only of success or
     * the error code.
     */
    public void integralWithdrawal(IntegralWithdrawalRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.integralWithdrawal(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Only the query taken from the request is sent, not the request object itself.
     */
    public void getIntegralMallList(JifenGoodsRequest request,
                              final ResultCallback<JifenGoodsResponse> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getIntegralMallList(request.getQuery()).enqueue(new ApiObserver<JifenGoodsResponse>() {
            @Override
            public void onSuccess(JifenGoodsResponse jifenGoodsResponse) {callback.onSuccess(jifenGoodsResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Unlike getIntegralMallList, the whole request object is passed to the endpoint.
     */
    public void getGiftList(GoodListRequest request,
                                  final ResultCallback<GoodListResponse> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getGiftList(request).enqueue(new ApiObserver<GoodListResponse>() {
            @Override
            public void onSuccess(GoodListResponse goodListResponse) {callback.onSuccess(goodListResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Sends the whole GoodDetailRequest and forwards the GoodDetailResponse unchanged.
     */
    public void getGoodsInfo(GoodDetailRequest request,
                             final ResultCallback<GoodDetailResponse> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getGoodsInfo(request).enqueue(new ApiObserver<GoodDetailResponse>() {
            @Override
            public void onSuccess(GoodDetailResponse goodDetailResponse) {callback.onSuccess(goodDetailResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Only the goods id from the request is sent; the result is delivered as a BookGoods.
     */
    public void getIntegralGoodDetail(GoodsDetailRequest request,
                           final ResultCallback<BookGoods> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getIntegralGoodDetail(request.getGoodsId()).enqueue(new ApiObserver<BookGoods>() {
            @Override
            public void onSuccess(BookGoods bookGoods) {callback.onSuccess(bookGoods);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Places a points order with the whole request; no order data comes back, only Void on
     * success.
     */
    public void submitIntegralOrder(SubmitOrderRequest request,
                             final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.submitIntegralOrder(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Whole request in, Void out, with the error code passed through as received.
     */
    public void exchange(ExchangeRequest request,
                          final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.exchange(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Sends the DonationParam as given; the callback sees only success or the error.
     */
    public void donate(DonationParam request,
                               final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.donate(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * The endpoint is observed as Void while the caller's callback is typed DiaryRecord, so
     * success is reported by passing null rather than a record.
     */
    public void deleteDiaryRecord(DeleteDiaryRequest request,
                            final ResultCallback<DiaryRecord> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.deleteDiaryRecord(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(null);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

}
