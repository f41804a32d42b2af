package com.velvorix.nsk.repository;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.entity.content.HotStyleEntity;
import com.velvorix.nsk.entity.content.ImageEntity;
import com.velvorix.nsk.entity.content.StarStudentDetail;
import com.velvorix.nsk.entity.content.StarStudentEntity;
import com.velvorix.nsk.entity.content.Subject;
import com.velvorix.nsk.entity.content.WelcomeBgEntity;
import com.velvorix.nsk.request.content.Ads;
import com.velvorix.nsk.request.content.HotStyleRequest;
import com.velvorix.nsk.request.content.HotSubject;
import com.velvorix.nsk.request.content.StarStuDetail;
import com.velvorix.nsk.request.content.StarStudentRequest;
import com.velvorix.nsk.request.content.WelcomeBgRequest;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.util.http.ApiCallback;
import com.velvorix.nsk.util.http.ApiClient;
import com.velvorix.nsk.util.http.DataCallback;

import java.io.File;
import java.util.List;

/**
 * 内容：首页
 */
public class ContentRepository {
  private Context          appContext;
  private static ContentRepository instance;
  /**
   * Cache keys live under "hman" plus the platform separator, for example "hman/banners".
   */
  private String                   cachePrefix = "hman" + File.separator;

  ContentRepository(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Every call builds a new repository and replaces the static field.
   */
  public static ContentRepository getInstance(Context context) {
    instance = new ContentRepository(context);
    return instance;
  }

  /**
   * 广告条
   */
  public void loadBanners(Ads request, DataCallback<List<ImageEntity>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getAds().enqueue(new ApiCallback<List<ImageEntity>>() {
      // The key is fixed per list type, so each successful load overwrites the previous copy.
      String cacheKey = cachePrefix + "banners";

      // The caller gets the fresh list before it is written to the file cache. A failed save never
      // delays delivery.
      @Override public void onSuccess(final List<ImageEntity> response) {
        callback.onSuccess(response);
        ObjectFileStore.saveObject(cacheKey, response);
      }

      // On a failed request, the last saved list is delivered through onSuccess, so the caller
      // cannot tell cached data from fresh data. The error only reaches the caller when nothing
      // was ever saved.
      @Override public void onError(String code, Throwable throwable) {
        List<ImageEntity> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<ImageEntity>>() {}.getType());
        if (cachedResponse != null) {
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
  public void loadHotSubjects(HotSubject request, DataCallback<List<Subject>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getRecommendedCourses()
           .enqueue(new ApiCallback<List<Subject>>() {
             // Same fallback pattern as the banners: save on success, return the stored list on
             // error.
             String cacheKey = cachePrefix + "hotSub";

             @Override public void onSuccess(final List<Subject> response) {
               callback.onSuccess(response);
               ObjectFileStore.saveObject(cacheKey, response);
             }

             @Override public void onError(String code, Throwable throwable) {
               List<Subject> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<Subject>>() {}.getType());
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
  public void loadStarStudents(StarStudentRequest request, DataCallback<List<StarStudentEntity>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getStarStudents().enqueue(new ApiCallback<List<StarStudentEntity>>() {
      // Same fallback pattern as the banners, under its own key.
      String cacheKey = cachePrefix + "starStu";

      @Override public void onSuccess(final List<StarStudentEntity> response) {
        callback.onSuccess(response);
        ObjectFileStore.saveObject(cacheKey, response);
      }

      @Override public void onError(String code, Throwable throwable) {
        List<StarStudentEntity> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<StarStudentEntity>>() {}.getType());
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
  public void loadHotStyles(HotStyleRequest request, DataCallback<List<HotStyleEntity>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getGardenStyles().enqueue(new ApiCallback<List<HotStyleEntity>>() {
      // Same fallback pattern as the banners, under its own key.
      String cacheKey = cachePrefix + "hotStyle";

      @Override public void onSuccess(final List<HotStyleEntity> response) {
        callback.onSuccess(response);
        ObjectFileStore.saveObject(cacheKey, response);
      }

      @Override public void onError(String code, Throwable throwable) {
        List<HotStyleEntity> cachedResponse = ObjectFileStore.loadObjectType(cacheKey, new TypeToken<List<HotStyleEntity>>() {}.getType());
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
  public void loadDetailById(StarStuDetail request, DataCallback<StarStudentDetail> callback) {
    // The detail and welcome-background loads keep no cache, so errors always reach the caller.
    UserApi service = ApiClient.create(UserApi.class);
    service.getStarStudentDetail(request.getId())
           .enqueue(new ApiCallback<StarStudentDetail>() {
             @Override public void onSuccess(StarStudentDetail response) {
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
  public void loadTopics(WelcomeBgRequest request, DataCallback<WelcomeBgEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getWelcomeBg()
           .enqueue(new ApiCallback<WelcomeBgEntity>() {
             @Override public void onSuccess(WelcomeBgEntity response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

}
