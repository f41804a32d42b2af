/*
 * Declares the client's HTTP endpoints for Retrofit, which builds an implementation of this
 * interface at runtime from the annotations and maps each method to one relative path. Paths
 * resolve against the base URL of the Retrofit instance that creates the implementation. @Query
 * values are appended to the URL, @Body objects are serialized by that instance's registered
 * converter, and a single login method sends form fields instead. Most replies are parsed into an
 * ApiResponse envelope with a typed payload, while two methods return raw ResponseBody streams.
 * Nothing is sent until the returned Call is executed or enqueued, and a Call runs only once, so a
 * retry needs clone().
 */
package com.velvorix.nsk.app;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.velvorix.nsk.repository.HeartBeatManager;
import com.velvorix.nsk.repository.ResourceCache;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.model.course.CollectCourseItems;
import com.velvorix.nsk.model.course.CommentResponse;
import com.velvorix.nsk.model.course.CourseComment;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.CourseListResponse;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.course.CoursePlayResponse;
import com.velvorix.nsk.model.course.CourseViewer;
import com.velvorix.nsk.model.course.DaoShuoCourseItems;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.model.course.OfflineCourseDetail;
import com.velvorix.nsk.model.course.PageResult;
import com.velvorix.nsk.model.home.Banner;
import com.velvorix.nsk.model.home.HotStyle;
import com.velvorix.nsk.model.home.HotSubject;
import com.velvorix.nsk.model.home.LauncherResponse;
import com.velvorix.nsk.model.home.StarStudent;
import com.velvorix.nsk.model.home.SubjectDetail;
import com.velvorix.nsk.model.homework.ChapterInfo;
import com.velvorix.nsk.model.homework.HomeworkDetailResponse;
import com.velvorix.nsk.model.homework.HomeworkItem;
import com.velvorix.nsk.model.homework.HomeworkListResponse;
import com.velvorix.nsk.model.homework.HomeworkReport;
import com.velvorix.nsk.model.homework.HomeworkSummary;
import com.velvorix.nsk.model.homework.HundredDayDetail;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.model.homework.RecordDetail;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.model.mall.DonateStatus;
import com.velvorix.nsk.model.mall.GoodDetailResponse;
import com.velvorix.nsk.model.mall.GoodListResponse;
import com.velvorix.nsk.model.mall.JifenGoodsResponse;
import com.velvorix.nsk.model.mall.WisdomBeanResult;
import com.velvorix.nsk.model.record.DiaryPageResult;
import com.velvorix.nsk.model.record.HomeContent;
import com.velvorix.nsk.model.record.JobListResult;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.BeanDetailResponse;
import com.velvorix.nsk.model.user.CardResponse;
import com.velvorix.nsk.model.user.CardVoucherList;
import com.velvorix.nsk.model.user.DetailInfo;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.JifenResponse;
import com.velvorix.nsk.model.user.RecommendListResponse;
import com.velvorix.nsk.model.user.SignInfo;
import com.velvorix.nsk.model.user.SignResult;
import com.velvorix.nsk.model.user.SignStatus;
import com.velvorix.nsk.model.user.UseIntegral;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.model.user.VerificationCode;
import com.velvorix.nsk.model.version.VersionInfo;
import com.velvorix.nsk.params.course.BuyCourseRequest;
import com.velvorix.nsk.params.course.ClassDetailRequest;
import com.velvorix.nsk.params.course.CollectCourseRequest2;
import com.velvorix.nsk.params.course.CommentCourseRequest;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.params.course.DaoShuoRenShengRequest;
import com.velvorix.nsk.params.course.SubscribeCourseRequest;
import com.velvorix.nsk.params.diary.DeleteDiaryRequest;
import com.velvorix.nsk.params.diary.DiaryParams;
import com.velvorix.nsk.params.diary.DiaryRequest;
import com.velvorix.nsk.params.homework.BookProgressRequest;
import com.velvorix.nsk.params.homework.ChapterRequest;
import com.velvorix.nsk.params.homework.HomeworkDetailRequest;
import com.velvorix.nsk.params.homework.SubmitRequest;
import com.velvorix.nsk.params.mall.AddBankCardRequest;
import com.velvorix.nsk.params.mall.DonationParam;
import com.velvorix.nsk.params.mall.ExchangeRequest;
import com.velvorix.nsk.params.mall.GoodDetailRequest;
import com.velvorix.nsk.params.mall.GoodListRequest;
import com.velvorix.nsk.params.mall.IntegralWithdrawalRequest;
import com.velvorix.nsk.params.mall.SubmitOrderRequest;
import com.velvorix.nsk.params.mall.UnbindBankCardRequest;
import com.velvorix.nsk.params.mall.WisdomBeanRequest;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.sms.VerifyCodeRequest;
import com.velvorix.nsk.params.user.AddAddressRequest;
import com.velvorix.nsk.params.user.BeanDetailRequest;
import com.velvorix.nsk.params.user.DeleteAddressRequest;
import com.velvorix.nsk.params.user.FeedbackRequest;
import com.velvorix.nsk.params.user.ModifyAddressRequest;
import com.velvorix.nsk.params.user.ReceiveCardRequest;
import com.velvorix.nsk.params.user.RegisterRequest;
import com.velvorix.nsk.params.user.ResetPwdRequest;
import com.velvorix.nsk.params.user.SignRequest;
import com.velvorix.nsk.params.user.UpdatePasswordRequest;
import com.velvorix.nsk.params.user.UpdatePhoneRequest;
import com.velvorix.nsk.params.user.UpdateUserRequest;
import com.velvorix.nsk.request.user.DetailRequest;
import com.velvorix.nsk.request.user.SubmitActivityRequest;
import com.velvorix.nsk.util.net.ApiResponse;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * The path string in each annotation, not the Java method name, decides which endpoint is hit, and
 * the two often differ. Path text is sent exactly as written, including its spelling and letter
 * case, so editing it changes the server route.
 */
public interface UserApi {

    /**
     * ApiResponse<List<Banner>> tells the converter to parse the reply envelope with a list
     * payload. This payload type must match what the server returns, or deserialization fails when
     * the call runs.
     */
    @GET("user/getAds")
    Call<ApiResponse<List<Banner>>> getAds();

    /**
     * A primitive int query parameter is always sent, so page 0 becomes page=0 rather than being
     * dropped. Callers decide whether paging starts at 0 or 1.
     */
    @GET("user/getIntegralList")
    Call<ApiResponse<JifenResponse>> getIntegralList(@Query("page") int page);

    /**
     * Query parameters are appended in declaration order, so getNewsList(2, 1) requests
     * user/getNewsList?page=2&type=1.
     */
    @GET("user/getNewsList")
    Call<ApiResponse<PageResult>> getNewsList(@Query("page") int page, @Query("type") int type);

    @GET("user/getCommentCourseById")
    Call<ApiResponse<CommentResponse>> getCourseComments(@Query("page") int page, @Query("courseId") String courseId);

    @POST("zhuji/v2/getBookDetail")
    Call<ApiResponse<HundredDayDetail>> getBookDetail(@Body BookProgressRequest request);

    @POST("zhuji/v2/getContentByZJId")
    Call<ApiResponse<ChapterInfo>> getChapterContent(@Body ChapterRequest request);

    @POST("zhuji/v2/getTodayTaskContent")
    Call<ApiResponse<HomeworkDetailResponse>> getTodayTaskContent(@Body HomeworkDetailRequest request);

    /**
     * ApiResponse<Void> means the converter reads the envelope but expects no payload type.
     * Callers can inspect only the status information held on ApiResponse itself.
     */
    @POST("user/submit100DayHomeworkNew")
    Call<ApiResponse<Void>> submit100DayHomework(@Body SubmitRequest request);

    @POST("user/deleteDiaryRecord")
    Call<ApiResponse<Void>> deleteDiaryRecord(@Body DeleteDiaryRequest request);

    @POST("user/updateDiaryRecord")
    Call<ApiResponse<Void>> updateDiaryRecord(@Body DiaryRequest request);

    @POST("user/addHomeworkRecord")
    Call<ApiResponse<Void>> addHomeworkRecord(@Body DiaryParams request);

    @POST("user/postWisdomBeanByType")
    Call<ApiResponse<WisdomBeanResult>> postWisdomBeanByType(@Body WisdomBeanRequest request);

    @POST("user/addBankCard")
    Call<ApiResponse<Void>> addBankCard(@Body AddBankCardRequest request);

    @POST("user/removeBankCard")
    Call<ApiResponse<Void>> removeBankCard(@Body UnbindBankCardRequest request);

    @POST("user/commenwealFirstPahseDonated")
    Call<ApiResponse<Void>> donate(@Body DonationParam request);

    @POST("user/submitIntegralGoodExchangeOrder")
    Call<ApiResponse<Void>> submitIntegralOrder(@Body SubmitOrderRequest request);

    @POST("user/getGoodsInfo")
    Call<ApiResponse<GoodDetailResponse>> getGoodsInfo(@Body GoodDetailRequest request);

    @POST("user/exchange")
    Call<ApiResponse<Void>> exchange(@Body ExchangeRequest request);

    @POST("user/integralWithdrawal")
    Call<ApiResponse<Void>> integralWithdrawal(@Body IntegralWithdrawalRequest request);

    @POST("user/giftList")
    Call<ApiResponse<GoodListResponse>> getGiftList(@Body GoodListRequest request);

    @POST("user/postCommentCourseById")
    Call<ApiResponse<Void>> postCommentCourse(@Body CommentCourseRequest request);

    @POST("user/buyCourseById")
    Call<ApiResponse<Void>> buyCourse(@Body BuyCourseRequest request);

    @POST("user/getCourseDetail")
    Call<ApiResponse<CourseDetail>> getCourseDetail(@Body ClassDetailRequest request);

    @POST("user/getMentalClassList")
    Call<ApiResponse<ClassResponse>> getMentalClassList(@Body CourseListRequest request);

    @POST("user/collectCourseById")
    Call<ApiResponse<Void>> collectCourse(@Body CollectCourseRequest2 request);

    @POST("user/getDsrsCourseList")
    Call<ApiResponse<DaoShuoCourseItems>> getDsrsCourseList(@Body DaoShuoRenShengRequest request);

    @POST("user/subscribeLiveCourseById")
    Call<ApiResponse<Void>> subscribeLiveCourse(@Body SubscribeCourseRequest request);

    /**
     * The openRegister paths sit outside the user/ prefix and cover SMS codes, password reset and
     * registration. sendSmsCode yields an SmsTicket payload, while verifySmsCode returns only the
     * envelope.
     */
    @POST("openRegister/sendSmsCode")
    Call<ApiResponse<SmsTicket>> sendSmsCode(@Body SendCodeRequest request);

    @POST("openRegister/verifySmsCode")
    Call<ApiResponse<Void>> verifySmsCode(@Body VerifyCodeRequest request);

    @POST("user/updateMobilePhone")
    Call<ApiResponse<Void>> updateMobilePhone(@Body UpdatePhoneRequest request);

    @POST("user/updatePassword")
    Call<ApiResponse<Void>> updatePassword(@Body UpdatePasswordRequest request);

    @POST("user/feedback")
    Call<ApiResponse<Void>> submitFeedback(@Body FeedbackRequest request);

    @POST("user/receiveCard")
    Call<ApiResponse<CardResponse>> receiveCard(@Body ReceiveCardRequest request);

    @POST("openRegister/updatePassword")
    Call<ApiResponse<Void>> resetPassword(@Body ResetPwdRequest request);

    @POST("openRegister/register")
    Call<ApiResponse<Void>> register(@Body RegisterRequest request);

    @POST("user/addShippingAdress")
    Call<ApiResponse<Void>> addShippingAddress(@Body AddAddressRequest request);

    @POST("user/delShippingAdress")
    Call<ApiResponse<Void>> deleteShippingAddress(@Body DeleteAddressRequest request);

    @POST("user/modifyShippingAdress")
    Call<ApiResponse<Void>> modifyShippingAddress(@Body ModifyAddressRequest request);

    @POST("user/updateUserInfo")
    Call<ApiResponse<Void>> updateUserInfo(@Body UpdateUserRequest request);

    @POST("user/stuSignin")
    Call<ApiResponse<SignResult>> stuSignin(@Body SignRequest request);

    @POST("user/getWisdomList")
    Call<ApiResponse<BeanDetailResponse>> getWisdomList(@Body BeanDetailRequest request);

    /**
     * The parameter is declared as Object, so any value can be passed and the converter serializes
     * it by its runtime class. As a result, the compiler no longer checks that callers send the
     * shape this endpoint expects.
     */
    @POST("zhuji/v2/submitTodayTask")
    Call<ApiResponse<HundredDayStats>> submitTodayTask(@Body Object request);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * Retrofit leaves a null String query value out of the URL. type is always present because it
     * is an int.
     */
    @GET("user/getVerificationCode")
    Call<ApiResponse<VerificationCode>> getVerificationCode(
            @Query("loginName") String loginName,
            @Query("type") int type
    );

    /**
     * year and month are sent exactly as the strings passed, so any zero padding is up to the
     * caller.
     */
    @GET("user/getNewHomeworkListByTime")
    Call<ApiResponse<HomeworkListResponse>> getHomeworkByMonth(
            @Query("year") String year,
            @Query("month") String month
    );

    @FormUrlEncoded
    @POST("user/getUserLoginNew")
    Call<ApiResponse<UserInfo>> login(
            @Field("loginName") String loginName,
            @Field("loginPassword") String password,
            @Field("requestId") String requestId,
            @Field("imageCode") String imageCode
    );

    @GET("user/getRecommendedCourses")
    Call<ApiResponse<List<HotSubject>>> getRecommendedCourses();

    @GET("user/integralMallList")
    Call<ApiResponse<JifenGoodsResponse>> getIntegralMallList(@Query("page") int page);

    @GET("user/getNewHomeworkList")
    Call<ApiResponse<HomeworkListResponse>> getNewHomeworkList(
            @Query("type") int type,
            @Query("page") int page
    );

    /**
     * courseType is a String query, so null drops it from the URL while page is always sent. For
     * example, getRemoteCourseList(1, null) requests user/getRemoteCourseListNew?page=1.
     */
    @GET("user/getRemoteCourseListNew")
    Call<ApiResponse<CourseListResponse>> getRemoteCourseList(
            @Query("page") int page,
            @Query("courseType") String courseType
    );

    /**
     * Unlike most paths here, this one has no user/ prefix, so it resolves directly under the base
     * URL. version is passed as the caller's string.
     */
    @GET("checkMessage")
    Call<ApiResponse<VersionInfo>> checkVersion(@Query("version") String version);

    @GET("user/getStarStudents")
    Call<ApiResponse<List<StarStudent>>> getStarStudents();

    @GET("user/getDiaryReocrd")
    Call<ApiResponse<DiaryPageResult>> getDiaryRecords(@Query("page") int page);

    @GET("user/getStarStudentDetail")
    Call<ApiResponse<SubjectDetail>> getStarStudentDetail(@Query("studentId") String studentId);

    @GET("user/getGardenStyleList")
    Call<ApiResponse<List<HotStyle>>> getGardenStyles();

    @GET("user/getHomeworkReocrd")
    Call<ApiResponse<JobListResult>> getHomeworkRecords(@Query("page") int page);

    /**
     * Returns the raw bytes of the validation image as a ResponseBody, skipping the ApiResponse
     * envelope. The caller decodes the bytes and must close the body.
     */
    @GET("user/getValidateCodeImage")
    Call<ResponseBody> getValidateCodeImage(@Query("requestId") String requestId);

    @GET("user/getBankCardList")
    Call<ApiResponse<List<BankCard>>> getBankCards();

    @GET("user/GetCardVoucherList")
    Call<ApiResponse<CardVoucherList>> getCardVoucherList(@Query("page") int page);

    @GET("user/integralGoodDetail")
    Call<ApiResponse<BookGoods>> getIntegralGoodDetail(@Query("goodId") String goodId);

    @GET("user/getRecommendList")
    Call<ApiResponse<RecommendListResponse>> getRecommendList();

    @GET("user/getSchoolLiveCourseListNew")
    Call<ApiResponse<CourseListResponse2>> getSchoolLiveCourseList(@Query("page") int page);

    @GET("user/getNewHomeworkDetailById")
    Call<ApiResponse<RecordDetail>> getHomeworkDetail(@Query("homeworkId") String homeworkId);

    /**
     * The payload is parsed as DonateResponse, so this endpoint's reply must fit that type even
     * though the path names integral.
     */
    @GET("user/getUserIntegral")
    Call<ApiResponse<DonateResponse>> getUserIntegral();

    @GET("user/getLiveCourseListNew")
    Call<ApiResponse<CourseListResponse2>> getLiveCourseList(@Query("page") int page);

    @GET("user/getCourseDetailByIdNew")
    Call<ApiResponse<OfflineCourseDetail>> getCourseDetailById(@Query("courseId") String courseId);

    @GET("user/getWelcomeBg")
    Call<ApiResponse<LauncherResponse>> getWelcomeBg();

    @GET("user/getcollectCourseList")
    Call<ApiResponse<CollectCourseItems>> getCollectedCourseList(@Query("page") int page);

    @GET("user/refreshLiveCourseStatusById")
    Call<ApiResponse<CoursePlayResponse>> refreshLiveCourseStatus(@Query("courseId") String courseId);

    @GET("user/getShippingAdressList")
    Call<ApiResponse<List<Address>>> getShippingAddressList();

    @Deprecated
    @GET("user/getCommenwealList")
    Call<ApiResponse<List<HopeProject>>> getCommonwealList();

    @GET("user/getCommenwealFirstPahseDonateStatus")
    Call<ApiResponse<DonateStatus>> getCommonwealDonateStatus();

    @GET("user/getRecentlyReocrd")
    Call<ApiResponse<HomeContent>> getRecentRecords();

    /**
     * This and several later POST methods take no parameters. Because POST requires a body,
     * Retrofit sends an empty one.
     */
    @POST("user/getSigninInfo")
    Call<ApiResponse<SignInfo>> getSigninInfo();

    @POST("zhuji/v2/getZhuJiHomeworks")
    Call<ApiResponse<List<HomeworkItem>>> getZhuJiHomeworks();

    @GET("user/getNewHomeworkRecord")
    Call<ApiResponse<HomeworkReport>> getNewHomeworkRecord();

    @POST("user/getUseIntegral")
    Call<ApiResponse<UseIntegral>> getUseIntegral();

    @POST("zhuji/v2/todayTaskIsfinish")
    Call<ApiResponse<HomeworkSummary>> isTodayTaskFinished();

    @POST("user/getStudentIfSignToday")
    Call<ApiResponse<SignStatus>> isSignedInToday();

    /**
     * The payload type is nested in HeartBeatManager, so parsing this reply depends on that nested
     * type matching the server's fields.
     */
    @POST("user/loginListen")
    Call<ApiResponse<HeartBeatManager.HeartBeatResponse>> listenLogin();

    @POST("user/submitActivity")
    Call<ApiResponse<Void>> submitActivity(@Body SubmitActivityRequest request);

    @POST("user/getDetail")
    Call<ApiResponse<DetailInfo>> getDetail(@Body DetailRequest request);

    /**
     * The body is a ResourceCache.CacheEntry, so whatever fields that type exposes to the
     * converter are what gets posted.
     */
    @POST("user/postOnlineCourseComment")
    Call<ApiResponse<Void>> postOnlineCourseComment(@Body ResourceCache.CacheEntry entry);

    /**
     * Both online course lookups send courseId as a String query. A null value is omitted from the
     * URL rather than sent empty.
     */
    @GET("user/getOnlineCourseComments")
    Call<ApiResponse<List<CourseComment>>> getOnlineCourseComments(@Query("courseId") String courseId);

    @GET("user/getOnlineCourseViewers")
    Call<ApiResponse<List<CourseViewer>>> getOnlineCourseViewers(@Query("courseId") String courseId);

    @POST("user/leaveOnlineCourse")
    Call<ApiResponse<Void>> leaveOnlineCourse(@Query("courseId") String courseId);
}
