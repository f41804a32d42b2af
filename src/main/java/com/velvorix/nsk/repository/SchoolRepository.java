/*
 * Gives screens one shared entry point for school, course, news and charity data. Most methods
 * create a UserApi client through ApiClient and enqueue a single call. Each passes the ApiObserver
 * result, or its error code and throwable, unchanged to the caller's ResultCallback, so answers
 * arrive asynchronously. Two methods work differently. loadCourses answers at once from a fixed
 * list built in code. loadWelfareList merges server totals into a fixed project list, saves it to
 * disk under cachePrefix and falls back to that saved copy when the request fails.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.model.course.CollectCourseItems;
import com.velvorix.nsk.model.course.CommentResponse;
import com.velvorix.nsk.model.school.CourseItem;
import com.velvorix.nsk.model.course.CourseListResponse;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.course.CoursePlayResponse;
import com.velvorix.nsk.model.course.DaoShuoCourseItems;
import com.velvorix.nsk.model.course.HopeProject;
import com.velvorix.nsk.model.course.OfflineCourseDetail;
import com.velvorix.nsk.model.course.PageResult;
import com.velvorix.nsk.model.mall.DonateStatus;
import com.velvorix.nsk.params.course.BuyCourseRequest;
import com.velvorix.nsk.params.course.ClassDetailRequest;
import com.velvorix.nsk.request.school.CollectCourseRequest;
import com.velvorix.nsk.params.course.CollectCourseRequest2;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.request.school.CourseListRequest2;
import com.velvorix.nsk.request.school.CoursePlayRequest;
import com.velvorix.nsk.params.course.DaoShuoRenShengRequest;
import com.velvorix.nsk.request.hope.HopeWelfareListRequest;
import com.velvorix.nsk.request.school.ListRequest;
import com.velvorix.nsk.request.school.OfflineCommentRequest;
import com.velvorix.nsk.request.school.OfflineCourseRequest;
import com.velvorix.nsk.params.course.SubscribeCourseRequest;
import com.velvorix.nsk.params.course.CommentCourseRequest;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ObjectFileStore;

import java.util.ArrayList;
import java.util.List;

public class SchoolRepository {

    private Context appContext;
    private static SchoolRepository instance;
    /**
     * Root of the disk cache keys. loadWelfareList saves and loads under this prefix plus
     * "/HopeWelfareList". The save and the fallback load must use the same key, or the fallback
     * never finds the saved list.
     */
    private String cachePrefix = "sman/school";

    SchoolRepository(Context context){
        // Holds the application context, so the singleton does not keep an Activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * The first call creates the instance; every later call gets the same object back, and its
     * context argument is not used.
     */
    public static SchoolRepository getInstance(Context context){
        if (instance==null){
            instance = new SchoolRepository(context);
        }
        return instance;
    }

    /***
     * 获取课程列表
     */
    public void loadCourses(final CourseListRequest request, final ResultCallback<CourseListResponse> callback) {
        // The result is built locally with no network call: one page (index 1 of 1) holding three
        // fixed courses with ids "1", "2" and "3", each with an empty intro and image URL. Unlike
        // the other methods, callback.onSuccess runs on the caller's thread before this method
        // returns.
        CourseListResponse model = new CourseListResponse();
        model.setPageIndex(1);
        model.setPageCount(1);

        List<CourseItem> items = new ArrayList<>();
        CourseItem item = new CourseItem();
        item.setTitle("星河·开发课程");
        item.setIntro("");
        item.setId("1");
        item.setImageUrl("");
        items.add(item);

        item = new CourseItem();
        item.setTitle("星河·高阶课程");
        item.setIntro("");
        item.setId("2");
        item.setImageUrl("");
        items.add(item);

        item = new CourseItem();
        item.setTitle("星河·特色课程");
        item.setIntro("");
        item.setId("3");
        item.setImageUrl("");
        items.add(item);

        model.setItems(items);

        callback.onSuccess(model);
    }

    /**
     * Sends the ClassDetailRequest as the caller built it and relays the CourseDetail.
     * ResourceCache.getCourseDetail builds the same kind of request from a bare id.
     */
    public void getCourseDetail(ClassDetailRequest request, final ResultCallback<CourseDetail> callback) {
        ApiClient.create(UserApi.class).getCourseDetail(request).enqueue(new ApiObserver<CourseDetail>() {
            @Override
            public void onSuccess(CourseDetail data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    /**
     * Only the page and type of the request are sent.
     */
    public void getNewsList(ListRequest request, final ResultCallback<PageResult> callback) {
        ApiClient.create(UserApi.class).getNewsList(request.getPage(),request.getType()).enqueue(new ApiObserver<PageResult>() {
            @Override
            public void onSuccess(PageResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void loadWelfareList(HopeWelfareListRequest request, final ResultCallback<List<HopeProject>> callback) {
        // Only the live donation totals come from the server; the list of projects is fixed in
        // code.
        ApiClient.create(UserApi.class).getCommonwealDonateStatus().enqueue(new ApiObserver<DonateStatus>() {
            @Override
            public void onSuccess(DonateStatus data) {
                // Two fixed projects. The first has status 1, sample totals and an introduction.
                // The second has status 0, zero totals and no introduction; both have a target of
                // 350000.
                List<HopeProject> items = new ArrayList<>();

                HopeProject item = new HopeProject();
                item.setId("1");
                item.setTitle("共同向前一步！大学生公益论坛");
                item.setNumber("111");
                item.setIssue("第一期");
                item.setRaisedAmount(5234d);
                item.setSupporterCount(3620);
                item.setStatus(1);
                item.setTargetAmount(350000d);
                item.setIntroduction("作为青年公益发展平台，以大学生为主体，通过开展可持续性的公益项目，培养具有社会责任意识、勇于探索、勤于实践、乐于创新的公益青年。");
                items.add(item);

                item = new HopeProject();
                item.setId("2");
                item.setTitle("百变职业日：拉马小学职业启蒙计划");
                item.setNumber("222");
                item.setIssue("第二期");
                item.setRaisedAmount(0d);
                item.setSupporterCount(0);
                item.setStatus(0);
                item.setTargetAmount(350000d);
                items.add(item);

                // Server totals replace only the first project's sample values. For example, a
                // response with raisedAmount 8000 and supporterCount 4100 turns 5234 and 3620 into
                // 8000 and 4100, while the second project keeps its zeros.
                items.get(0).setRaisedAmount(data.getRaisedAmount());
                items.get(0).setSupporterCount(data.getSupporterCount());

                // Saved before the callback runs, so a later failed request can fall back to this
                // merged list, server totals included.
                ObjectFileStore.saveObject(cachePrefix + "/HopeWelfareList", items);

                callback.onSuccess(items);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                // 请求失败时使用本地缓存
                List<HopeProject> cache = (List<HopeProject>) ObjectFileStore.loadObjectType(cachePrefix + "/HopeWelfareList", new TypeToken<List<HopeProject>>() {
                }.getType());
                // A null load is treated as having no saved list, and the original code and
                // throwable go to onError. Any list that loads, however old, is reported through
                // onSuccess and the error is dropped. The caller therefore cannot tell fresh
                // totals from saved ones.
                if (cache == null) {
                    callback.onError(code, throwable);
                } else {
                    callback.onSuccess(cache);
                }
            }
        });
    }

    /**
     * Sends the whole request.
     */
    public void getMentalClassList(CourseListRequest request, final ResultCallback<ClassResponse> callback) {
        ApiClient.create(UserApi.class).getMentalClassList(request).enqueue(new ApiObserver<ClassResponse>() {
            @Override
            public void onSuccess(ClassResponse data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    /**
     * Sends only the page and course id of the request.
     */
    public void getCourseComments(OfflineCommentRequest request, final ResultCallback<CommentResponse> callback) {
        ApiClient.create(UserApi.class).getCourseComments(request.getPage(),request.getCourseId()).enqueue(new ApiObserver<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void getCourseDetailById(OfflineCourseRequest request, final ResultCallback<OfflineCourseDetail> callback) {
        // Only the id of the OfflineCourseRequest is sent; none of its other fields reach the
        // server.
        ApiClient.create(UserApi.class).getCourseDetailById(request.getId()).enqueue(new ApiObserver<OfflineCourseDetail>() {
            @Override
            public void onSuccess(OfflineCourseDetail data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void collectCourse(CollectCourseRequest2 request, final ResultCallback<Void> callback) {
        // Sends the whole CollectCourseRequest2 as given. Success carries no body, so
        // callback.onSuccess receives null.
        ApiClient.create(UserApi.class).collectCourse(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void subscribeLiveCourse(SubscribeCourseRequest request, final ResultCallback<Void> callback) {
        // Sends the whole request. As in collectCourse, success yields a null Void.
        ApiClient.create(UserApi.class).subscribeLiveCourse(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }
    /**
     * Both this method and getSchoolLiveCourseList take the same request type and send only its
     * page, but they call different endpoints.
     */
    public void getLiveCourseList(CourseListRequest2 request, final ResultCallback<CourseListResponse2> callback) {
        ApiClient.create(UserApi.class).getLiveCourseList(request.getPage()).enqueue(new ApiObserver<CourseListResponse2>() {
            @Override
            public void onSuccess(CourseListResponse2 data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void getSchoolLiveCourseList(CourseListRequest2 request, final ResultCallback<CourseListResponse2> callback) {
        // Same request type and page-only argument as getLiveCourseList, but this calls the school
        // live-course endpoint; the response type is the same.
        ApiClient.create(UserApi.class).getSchoolLiveCourseList(request.getPage()).enqueue(new ApiObserver<CourseListResponse2>() {
            @Override
            public void onSuccess(CourseListResponse2 data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    /**
     * Only the page of the request is sent.
     */
    public void getCollectedCourseList(CollectCourseRequest request, final ResultCallback<CollectCourseItems> callback) {
        ApiClient.create(UserApi.class).getCollectedCourseList(request.getPage()).enqueue(new ApiObserver<CollectCourseItems>() {
            @Override
            public void onSuccess(CollectCourseItems data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void buyCourse(BuyCourseRequest request, final ResultCallback<Void> callback) {
        // Sends the whole BuyCourseRequest. A failure reaches the caller only as the ApiObserver
        // code and throwable; there is no retry here.
        ApiClient.create(UserApi.class).buyCourse(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void postCommentCourse(CommentCourseRequest request, final ResultCallback<Void> callback) {
        // Sends the whole comment request. The comment list is not reloaded here, so callers that
        // show comments fetch them again through getCourseComments.
        ApiClient.create(UserApi.class).postCommentCourse(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void refreshLiveCourseStatus(CoursePlayRequest request, final ResultCallback<CoursePlayResponse> callback) {
        // Only the course id of the CoursePlayRequest is sent; the CoursePlayResponse is relayed
        // unchanged.
        ApiClient.create(UserApi.class).refreshLiveCourseStatus(request.getCourseId()).enqueue(new ApiObserver<CoursePlayResponse>() {
            @Override
            public void onSuccess(CoursePlayResponse data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void getDsrsCourseList(DaoShuoRenShengRequest request, final ResultCallback<DaoShuoCourseItems> callback) {
        // Sends the whole request and relays the DaoShuoCourseItems result or the error unchanged.
        ApiClient.create(UserApi.class).getDsrsCourseList(request).enqueue(new ApiObserver<DaoShuoCourseItems>() {
            @Override
            public void onSuccess(DaoShuoCourseItems data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }
}
