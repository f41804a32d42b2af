package com.velvorix.nsk.repository;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.entity.homework.ChapterEntity;
import com.velvorix.nsk.entity.homework.ChapterInfoEntity;
import com.velvorix.nsk.entity.homework.HomeworkContentEntity;
import com.velvorix.nsk.entity.homework.HomeworkDetail;
import com.velvorix.nsk.entity.homework.HomeworkRecords;
import com.velvorix.nsk.entity.homework.HundredDayEntity;
import com.velvorix.nsk.entity.homework.HundredDayProvider;
import com.velvorix.nsk.entity.homework.HundredDayTimeEntity;
import com.velvorix.nsk.entity.homework.ReportEntity;
import com.velvorix.nsk.entity.homework.SummaryEntity;
import com.velvorix.nsk.request.homework.AddHomeworkRequest;
import com.velvorix.nsk.request.homework.ChapterInfoRequest;
import com.velvorix.nsk.request.homework.ChapterRequest;
import com.velvorix.nsk.request.homework.GetHomeworkByDateRequest;
import com.velvorix.nsk.request.homework.GetHomeworksRequest;
import com.velvorix.nsk.request.homework.GetNewHomeworkReportRequest;
import com.velvorix.nsk.request.homework.GetNewHomeworkRequest;
import com.velvorix.nsk.request.homework.HomeworkDetailRequest;
import com.velvorix.nsk.request.homework.HundredDayItemRequest;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.util.http.ApiCallback;
import com.velvorix.nsk.util.http.ApiClient;
import com.velvorix.nsk.util.http.DataCallback;
import com.velvorix.nsk.util.http.base.BaseApiCallback;

import java.util.List;

/**
 * Server calls pass results straight to the callback. Only chapter configuration falls back to a
 * file cache. Daily homework text is kept in SharedPreferences.
 */
public class HomeworkRepository {
  private Context                      appContext;
  private static HomeworkRepository instance;
  /**
   * The primary and backup hundred-day copies are stored under separate keys so they can be
   * cleared independently.
   */
  private static final String HUNDRED_DAY_KEY = "homeworkM/100day";
  private static final String HUNDRED_DAY_BACKUP_KEY = "homeworkM/100day_back";
  private static final String CHAPTER_KEY = "homeworkM/chapter";

  /**
   * Every call builds a new repository and replaces the static field.
   */
  public static HomeworkRepository getInstance(Context context) {
    instance = new HomeworkRepository(context);
    return instance;
  }

  HomeworkRepository(Context context) {
    appContext = context;
  }

  /**
   * 获取作业主界面百天任务
   */
  public void loadHundredDayList(GetHomeworksRequest request, DataCallback<List<HundredDayEntity>> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getZhuJiHomeworks()
           .enqueue(new BaseApiCallback<List<HundredDayEntity>>() {
             @Override public void onSuccess(List<HundredDayEntity> response) {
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
  public void loadHundredDayItem(HundredDayItemRequest request, DataCallback<HomeworkContentEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.deleteDiaryRecord(request)
           .enqueue(new BaseApiCallback<HomeworkContentEntity>() {
             @Override public void onSuccess(HomeworkContentEntity response) {
               callback.onSuccess(response);
             }

             @Override public void onError(String code, Throwable throwable) {
               callback.onError(code, throwable);
             }
           });
  }

  /**
   * 获取百天任务提交时间段
   */
  public void loadHundredDayStats(Object request, DataCallback<HundredDayTimeEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.submitTodayTask(request)
           .enqueue(new BaseApiCallback<HundredDayTimeEntity>() {
             @Override public void onSuccess(HundredDayTimeEntity response) {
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
  public void loadChapterInfo(ChapterInfoRequest request, DataCallback<ChapterInfoEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getTodayTaskContent(request)
           .enqueue(new BaseApiCallback<ChapterInfoEntity>() {
             @Override public void onSuccess(ChapterInfoEntity response) {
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
  public void loadChapter(final ChapterRequest request, DataCallback<ChapterEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.addBankCard(request).enqueue(new BaseApiCallback<ChapterEntity>() {
      @Override public void onSuccess(ChapterEntity response) {
        // The cache is keyed per chapter, as "homeworkM/chapter/<chapterId>", so chapters do not
        // overwrite each other.
        ObjectFileStore.saveObject(CHAPTER_KEY + "/" + request.getChapterId(), response);
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        // On error, the saved copy for this same chapter is returned as a success. The error is
        // passed on only if that chapter was never cached.
        ChapterEntity cache = ObjectFileStore.loadObject(CHAPTER_KEY + "/" + request.getChapterId(), ChapterEntity.class);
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
    // Both keys receive the same object, so the backup matches the primary after every save.
    ObjectFileStore.saveObject(HUNDRED_DAY_KEY, hundredDay);
    ObjectFileStore.saveObject(HUNDRED_DAY_BACKUP_KEY, hundredDay);
  }

  public HundredDayProvider getBackupHundredDay() {
    return ObjectFileStore.loadObject(HUNDRED_DAY_BACKUP_KEY, HundredDayProvider.class);
  }

  public HundredDayProvider getHundredDay() {
    return ObjectFileStore.loadObject(HUNDRED_DAY_KEY, HundredDayProvider.class);
  }

  /**
   * Only the primary copy is removed. getBackupHundredDay still returns the last saved value.
   */
  public void clearHundredDay() {
    ObjectFileStore.deleteObject(HUNDRED_DAY_KEY);
  }

  /**
   * 每日作业配置
   */
  public void saveIdioms(String subject1, String subject2, String subject3) {
    SPUtils.getInstance().put("home_work_idioms_1", subject1);
    SPUtils.getInstance().put("home_work_idioms_2", subject2);
    SPUtils.getInstance().put("home_work_idioms_3", subject3);
  }

  /**
   * Unset entries come back as "", so the array always has three elements and never contains null.
   */
  public String[] getIdioms() {
    return new String[] { SPUtils.getInstance().getString("home_work_idioms_1", ""), SPUtils.getInstance().getString("home_work_idioms_2", ""), SPUtils.getInstance().getString("home_work_idioms_3", "") };
  }

  public void savePoetryTitle(String val) {
    SPUtils.getInstance().put("home_work_poetry_title", val);
  }

  public String getPoetryTitle() {
    return SPUtils.getInstance().getString("home_work_poetry_title", "");
  }

  public void savePoetryContent(String val) {
    SPUtils.getInstance().put("home_work_poetry_content", val);
  }

  public String getPoetryContent() {
    return SPUtils.getInstance().getString("home_work_poetry_content", "");
  }

  /**
   * Removes the idiom and poetry entries only. The hundred-day and chapter file caches are
   * untouched.
   */
  public void clearAllHomework() {
    SPUtils.getInstance().remove("home_work_idioms_1");
    SPUtils.getInstance().remove("home_work_idioms_2");
    SPUtils.getInstance().remove("home_work_idioms_3");
    SPUtils.getInstance().remove("home_work_poetry_title");
    SPUtils.getInstance().remove("home_work_poetry_content");
  }

  /**
   * 查询是否完成任务
   */
  public void loadSummary(final DataCallback<SummaryEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.isTodayTaskFinished()
           .enqueue(new BaseApiCallback<SummaryEntity>() {
             @Override public void onSuccess(SummaryEntity response) {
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
  public void loadReport(GetNewHomeworkReportRequest request, DataCallback<ReportEntity> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getNewHomeworkRecord()
           .enqueue(new ApiCallback<ReportEntity>() {
             @Override public void onSuccess(ReportEntity response) {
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
  public void loadRecordsByRange(GetNewHomeworkRequest request, DataCallback<HomeworkRecords> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getNewHomeworkList(request.getStart(), request.getEnd())
           .enqueue(new ApiCallback<HomeworkRecords>() {
             @Override public void onSuccess(HomeworkRecords response) {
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
  public void loadRecordsByDate(GetHomeworkByDateRequest request, DataCallback<HomeworkRecords> callback) {
    int year = request.getYear();
    int month = request.getMonth();
    String yearStr = "";
    String monthStr = "";
    // The date is sent only when both year and month are nonzero. Otherwise both parameters go out
    // as empty strings.
    if (year != 0 && month != 0) {
      monthStr = month + "";
      // Single-digit months are zero-padded, for example 3 becomes "03" while 11 stays "11".
      if (monthStr.length() == 1) {
        monthStr = "0" + month;
      }
      yearStr = year + "";
    }
    UserApi service = ApiClient.create(UserApi.class);
    service.getHomeworkByMonth(yearStr, monthStr).enqueue(new ApiCallback<HomeworkRecords>() {
      @Override public void onSuccess(HomeworkRecords response) {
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
  public void loadRecordByCode(HomeworkDetailRequest request, DataCallback<HomeworkDetail> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getHomeworkDetail(request.getCode()).enqueue(new ApiCallback<HomeworkDetail>() {
      @Override public void onSuccess(HomeworkDetail response) {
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
  public void submitHomework(AddHomeworkRequest request, DataCallback<Void> callback) {
    UserApi service = ApiClient.create(UserApi.class);
    service.getGoodsInfo(request).enqueue(new ApiCallback<Void>() {
      @Override public void onSuccess(Void response) {
        callback.onSuccess(response);
      }

      @Override public void onError(String code, Throwable throwable) {
        callback.onError(code, throwable);
      }
    });
  }
}
