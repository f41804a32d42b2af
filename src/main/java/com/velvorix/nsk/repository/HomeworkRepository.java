/*
 * Wraps the homework endpoints of UserApi and a few local stores. Most loaders enqueue one request
 * and pass the result or error straight to the ResultCallback; loadChapter also caches each
 * chapter by id in ObjectFileStore and falls back to it on failure. Hundred-day data is kept in
 * two ObjectFileStore entries, a main one and a backup, while the daily idioms and poetry text are
 * kept as strings in SPUtils preferences. Network methods are asynchronous, whereas the store and
 * preference methods are called directly and return their values to the caller.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.homework.ChapterInfo;
import com.velvorix.nsk.model.homework.HomeworkDetailResponse;
import com.velvorix.nsk.model.homework.HundredDayDetail;
import com.velvorix.nsk.model.homework.RecordDetail;
import com.velvorix.nsk.model.homework.HomeworkListResponse;
import com.velvorix.nsk.model.homework.HomeworkItem;
import com.velvorix.nsk.entity.homework.HundredDayProvider;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.model.homework.HomeworkReport;
import com.velvorix.nsk.model.homework.HomeworkSummary;
import com.velvorix.nsk.params.homework.SubmitRequest;
import com.velvorix.nsk.params.homework.HomeworkDetailRequest;
import com.velvorix.nsk.params.homework.ChapterRequest;
import com.velvorix.nsk.request.homework.GetHomeworkByDateRequest;
import com.velvorix.nsk.request.homework.GetHomeworksRequest;
import com.velvorix.nsk.request.homework.GetNewHomeworkReportRequest;
import com.velvorix.nsk.request.homework.GetNewHomeworkRequest;
import com.velvorix.nsk.net.request.CodeRequest;
import com.velvorix.nsk.params.homework.BookProgressRequest;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.util.net.ApiObserver;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.List;

public class HomeworkRepository {
  private Context                      appContext;
  private static HomeworkRepository instance;
  /**
   * Main hundred-day entry; clearHundredDay removes only this one.
   */
  private static final String HUNDRED_DAY_KEY = "homeworkM/100day";
  /**
   * Written together with the main entry and never deleted in this class, so it still holds the
   * last saved value after a clear.
   */
  private static final String HUNDRED_DAY_BACKUP_KEY = "homeworkM/100day_back";
  /**
   * Base key; loadChapter appends "/" and the chapter id, so id 12 becomes "homeworkM/chapter/12".
   */
  private static final String CHAPTER_KEY = "homeworkM/chapter";

  /**
   * Returns a new repository on each call, replacing the static field.
   */
  public static HomeworkRepository getInstance(Context context) {
    instance = new HomeworkRepository(context);
    return instance;
  }

  HomeworkRepository(Context context) {
    // Stores the given context as is, unlike the other repositories here, which keep its
    // application context.
    appContext = context;
  }

  /**
   * 获取作业主界面百天任务
   */
  public void loadHundredDayList(GetHomeworksRequest request, ResultCallback<List<HomeworkItem>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getZhuJiHomeworks()
           .enqueue(new ApiObserver<List<HomeworkItem>>() {
             @Override public void onSuccess(List<HomeworkItem> response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 获取百天章节任务
   */
  public void loadHundredDayItem(BookProgressRequest request, ResultCallback<HundredDayDetail> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // The whole request object is passed on to the book-detail call.
    service.getBookDetail(request)
           .enqueue(new ApiObserver<HundredDayDetail>() {
             @Override public void onSuccess(HundredDayDetail response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 提交百天任务的今日记录
   */
  public void submitTodayTask(Object request, ResultCallback<HundredDayStats> callback) {
    // Accepts any object as the submission and forwards it unchanged to the same endpoint that
    // submitHomework uses.
    UserApi service = ApiClient.create(UserApi.class);
    service.submitTodayTask(request)
           .enqueue(new ApiObserver<HundredDayStats>() {
             @Override public void onSuccess(HundredDayStats response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 获取章节信息
   */
  public void loadTodayTaskContent(HomeworkDetailRequest request, ResultCallback<HomeworkDetailResponse> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getTodayTaskContent(request)
           .enqueue(new ApiObserver<HomeworkDetailResponse>() {
             @Override public void onSuccess(HomeworkDetailResponse response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 章节配置
   */
  public void loadChapter(final ChapterRequest request, ResultCallback<ChapterInfo> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getChapterContent(request).enqueue(new ApiObserver<ChapterInfo>() {
      @Override public void onSuccess(ChapterInfo response) {
        // Saved before the callback and keyed by chapter id, so each chapter keeps its own cached
        // copy.
        ObjectFileStore.saveObject(CHAPTER_KEY + "/" + request.getChapterId(), response);
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        // Uses the same key as the save above; a plain class is enough because ChapterInfo is not
        // generic.
        ChapterInfo cache = ObjectFileStore.loadObject(CHAPTER_KEY + "/" + request.getChapterId(), ChapterInfo.class);
        // With no cache for this chapter, the original network error code and throwable are
        // reported.
        if (cache == null) {
          callback.onError(code, throwable);
        } else {
          callback.onSuccess(cache);
        }
      }
    });
  }

  /**
   * 百天任务缓存
   */
  public void saveHundredDay(HundredDayProvider hundredDay) {
    // Both entries get the same object, so until the next clear getHundredDay and
    // getBackupHundredDay return the same data.
    ObjectFileStore.saveObject(HUNDRED_DAY_KEY, hundredDay);
    ObjectFileStore.saveObject(HUNDRED_DAY_BACKUP_KEY, hundredDay);
  }

  public HundredDayProvider getBackupHundredDay() {
    // Nothing is stored under this key until the first saveHundredDay.
    return ObjectFileStore.loadObject(HUNDRED_DAY_BACKUP_KEY, HundredDayProvider.class);
  }

  public HundredDayProvider getHundredDay() {
    return ObjectFileStore.loadObject(HUNDRED_DAY_KEY, HundredDayProvider.class);
  }

  public void clearHundredDay() {
    // Only the main entry is removed; the backup stays readable through getBackupHundredDay.
    ObjectFileStore.deleteObject(HUNDRED_DAY_KEY);
  }

  /**
   * 每日作业配置
   */
  public void saveIdioms(String subject1, String subject2, String subject3) {
    // The idioms go under fixed keys ending 1 to 3, in argument order.
    SPUtils.getInstance().put("home_work_idioms_1", subject1);
    SPUtils.getInstance().put("home_work_idioms_2", subject2);
    SPUtils.getInstance().put("home_work_idioms_3", subject3);
  }

  public String[] getIdioms() {
    // Always returns three elements in save order, with "" for any key that was never saved or has
    // been cleared.
    return new String[] { SPUtils.getInstance().getString("home_work_idioms_1", ""), SPUtils.getInstance().getString("home_work_idioms_2", ""), SPUtils.getInstance().getString("home_work_idioms_3", "") };
  }

  public void savePoetryTitle(String val) {
    SPUtils.getInstance().put("home_work_poetry_title", val);
  }

  public String getPoetryTitle() {
    // Returns "" when no title has been saved.
    return SPUtils.getInstance().getString("home_work_poetry_title", "");
  }

  public void savePoetryContent(String val) {
    SPUtils.getInstance().put("home_work_poetry_content", val);
  }

  public String getPoetryContent() {
    return SPUtils.getInstance().getString("home_work_poetry_content", "");
  }

  public void clearAllHomework() {
    // Clears only the five preference strings; the hundred-day and chapter file caches are left
    // intact.
    SPUtils.getInstance().remove("home_work_idioms_1");
    SPUtils.getInstance().remove("home_work_idioms_2");
    SPUtils.getInstance().remove("home_work_idioms_3");
    SPUtils.getInstance().remove("home_work_poetry_title");
    SPUtils.getInstance().remove("home_work_poetry_content");
  }

  /**
   * 查询是否完成任务
   */
  public void loadSummary(final ResultCallback<HomeworkSummary> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.isTodayTaskFinished()
           .enqueue(new ApiObserver<HomeworkSummary>() {
             @Override public void onSuccess(HomeworkSummary response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 作文版报告
   */
  public void loadReport(GetNewHomeworkReportRequest request, ResultCallback<HomeworkReport> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getNewHomeworkRecord()
           .enqueue(new ApiObserver<HomeworkReport>() {
             @Override public void onSuccess(HomeworkReport response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 获取作文版作业记录
   */
  public void loadRecordsByRange(GetNewHomeworkRequest request, ResultCallback<HomeworkListResponse> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // Only start and end from the request are sent, as two separate arguments.
    service.getNewHomeworkList(request.getStart(), request.getEnd())
           .enqueue(new ApiObserver<HomeworkListResponse>() {
             @Override public void onSuccess(HomeworkListResponse response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 获取历史作业记录
   */
  public void loadRecordsByDate(GetHomeworkByDateRequest request, ResultCallback<HomeworkListResponse> callback) {
    int year = request.getYear();
    int month = request.getMonth();
    String yearStr = "";
    String monthStr = "";
    // Both parts must be non-zero; if either is 0, year and month are both sent as empty strings.
    if (year != 0 && month != 0) {
      monthStr = month + "";
      // Zero-pads single-digit months: 3 becomes "03", while 11 stays "11".
      if (monthStr.length() == 1) {
        monthStr = "0" + month;
      }
      // The year is sent as its plain decimal string, without padding.
      yearStr = year + "";
    }
    UserApi service = ApiClient.create(UserApi.class);
    service.getHomeworkByMonth(yearStr, monthStr).enqueue(new ApiObserver<HomeworkListResponse>() {
      @Override public void onSuccess(HomeworkListResponse response) {
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        callback.onError(code, throwable);
      }
    });
  }

  /**
   * 获取作业详情
   */
  public void loadRecordByCode(CodeRequest request, ResultCallback<RecordDetail> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // Only the code string from the request is sent.
    service.getHomeworkDetail(request.getCode()).enqueue(new ApiObserver<RecordDetail>() {
      @Override public void onSuccess(RecordDetail response) {
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        callback.onError(code, throwable);
      }
    });
  }

  /**
   * 提交作业
   */
  public void submitHomework(SubmitRequest request, ResultCallback<HundredDayStats> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    // Same endpoint as submitTodayTask, but typed to SubmitRequest.
    service.submitTodayTask(request).enqueue(new ApiObserver<HundredDayStats>() {
      @Override public void onSuccess(HundredDayStats response) {
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        callback.onError(code, throwable);
      }
    });
  }
}
