/*
 * Fetches home-screen content through UserApi and hands each result to a ResultCallback. The four
 * list loaders (banners, hot subjects, star students, hot styles) share one pattern: a successful
 * response goes to the caller and is then written to a file cache, and on failure the last cached
 * copy is returned through onSuccess, with the error passed on only when no cache exists. The
 * star-student detail and welcome-background loaders pass results and errors straight through
 * without caching. Every call is asynchronous via enqueue, so results arrive in the observer, not
 * as return values.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.home.HotStyle;
import com.velvorix.nsk.model.home.Banner;
import com.velvorix.nsk.model.home.SubjectDetail;
import com.velvorix.nsk.model.home.StarStudent;
import com.velvorix.nsk.model.home.LauncherResponse;
import com.velvorix.nsk.request.content.Ads;
import com.velvorix.nsk.request.content.HotStyleRequest;
import com.velvorix.nsk.request.content.HotSubject;
import com.velvorix.nsk.request.content.StarStuDetail;
import com.velvorix.nsk.request.content.StarStudentRequest;
import com.velvorix.nsk.request.content.WelcomeBgRequest;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.io.File;
import java.util.List;

/**
 * 内容：首页
 */
public class ContentRepository {
  private Context          appContext;
  private static ContentRepository instance;
  /**
   * Prefix shared by every cache key in this class; with Android's "/" separator a key becomes,
   * for example, "hman/banners".
   */
  private String                   cachePrefix = "hman" + File.separator;

  ContentRepository(Context context) {
    // Keeps the application context rather than the caller's context, so the repository does not
    // hold on to a short-lived component.
    appContext = context.getApplicationContext();
  }

  /**
   * Builds a fresh repository on every call and overwrites the static field, so callers never
   * share an object; the file cache is the only state the loaders have in common.
   */
  public static ContentRepository getInstance(Context context) {
    instance = new ContentRepository(context);
    return instance;
  }

  /**
   * 广告条
   */
  public void loadBanners(Ads request, ResultCallback<List<Banner>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getAds().enqueue(new ApiObserver<List<Banner>>() {
      // The key is fixed for this loader, so each successful banner response overwrites the
      // previously cached list.
      String cacheKey = cachePrefix + "banners";

      @Override public void onSuccess(final List<Banner> response) {
        callback.onSuccess(response);
        // Saved after the callback, so the caller receives the data before the file write runs.
        ObjectFileStore.saveObject(cacheKey, response);
      }

      @Override public void onError(String code, Throwable throwable) {
        // A TypeToken is needed because List<Banner> loses its element type at runtime, and the
        // store needs the full generic type to rebuild the list.
        List<Banner> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<Banner>>() {}.getType());
        if (cachedResponse != null) {
          // A cached list is reported as success, so callers cannot tell fresh data from cached
          // data.
          callback.onSuccess(cachedResponse);
        } else {
          callback.onError(code, throwable);
        }
      }
    });
  }

  /**
   * 热门课程
   */
  public void loadHotSubjects(HotSubject request, ResultCallback<List<com.velvorix.nsk.model.home.HotSubject>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getRecommendedCourses()
           .enqueue(new ApiObserver<List<com.velvorix.nsk.model.home.HotSubject>>() {
             // Cached under "hman/hotSub" with the same success-then-save and fallback rules as
             // the banners.
             String cacheKey = cachePrefix + "hotSub";

             @Override public void onSuccess(final List<com.velvorix.nsk.model.home.HotSubject> response) {
               callback.onSuccess(response);
               ObjectFileStore.saveObject(cacheKey, response);
             }

             @Override public void onError(String code, Throwable throwable) {
               List<com.velvorix.nsk.model.home.HotSubject> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<com.velvorix.nsk.model.home.HotSubject>>() {}.getType());
               if (cachedResponse != null) {
                 callback.onSuccess(cachedResponse);
               } else {
                 callback.onError(code, throwable);
               }
             }
           });
  }

  /**
   * 明星学员
   */
  public void loadStarStudents(StarStudentRequest request, ResultCallback<List<StarStudent>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getStarStudents().enqueue(new ApiObserver<List<StarStudent>>() {
      // Cached under "hman/starStu"; a failure with no saved copy reaches onError.
      String cacheKey = cachePrefix + "starStu";

      @Override public void onSuccess(final List<StarStudent> response) {
        callback.onSuccess(response);
        ObjectFileStore.saveObject(cacheKey, response);
      }

      @Override public void onError(String code, Throwable throwable) {
        List<StarStudent> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<StarStudent>>() {}.getType());
        if (cachedResponse != null) {
          callback.onSuccess(cachedResponse);
        } else {
          callback.onError(code, throwable);
        }
      }
    });
  }

  /**
   * 热门风格
   */
  public void loadHotStyles(HotStyleRequest request, ResultCallback<List<HotStyle>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getGardenStyles().enqueue(new ApiObserver<List<HotStyle>>() {
      // Cached under "hman/hotStyle"; a failure with no saved copy reaches onError.
      String cacheKey = cachePrefix + "hotStyle";

      @Override public void onSuccess(final List<HotStyle> response) {
        callback.onSuccess(response);
        ObjectFileStore.saveObject(cacheKey, response);
      }

      @Override public void onError(String code, Throwable throwable) {
        List<HotStyle> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<HotStyle>>() {}.getType());
        if (cachedResponse != null) {
          callback.onSuccess(cachedResponse);
        } else {
          callback.onError(code, throwable);
        }
      }
    });
  }

  /**
   * 明星学员风采详情
   */
  public void loadDetailById(StarStuDetail request, ResultCallback<SubjectDetail> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // Only the id from the request is sent; detail results are never cached, so any failure
    // reaches onError.
    service.getStarStudentDetail(request.getId())
           .enqueue(new ApiObserver<SubjectDetail>() {
             @Override public void onSuccess(SubjectDetail response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 首页背景引导
   */
  public void loadWelcomeBg(WelcomeBgRequest request, ResultCallback<LauncherResponse> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // No cache fallback here either: errors go straight to the caller.
    service.getWelcomeBg()
           .enqueue(new ApiObserver<LauncherResponse>() {
             @Override public void onSuccess(LauncherResponse response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

}
