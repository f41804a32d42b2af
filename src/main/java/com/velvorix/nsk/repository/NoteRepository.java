/*
 * Each method creates a UserApi through ApiClient, enqueues one call, and relays ApiObserver's
 * success or error to the caller's ResultCallback, passing the error code and throwable on
 * unchanged. The list methods send only the page number taken from their request objects. The
 * save, add and delete methods hand their request objects to the API whole.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.record.DiaryPageResult;
import com.velvorix.nsk.model.record.JobListResult;
import com.velvorix.nsk.params.diary.DiaryParams;
import com.velvorix.nsk.params.diary.DiaryRequest;
import com.velvorix.nsk.params.diary.DeleteDiaryRequest;
import com.velvorix.nsk.request.diary.DiaryListRequest;
import com.velvorix.nsk.request.note.NoteListRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;

/**
 * Diary and job (homework record) entries of the logged-in user: list pages, save and delete.
 * Results go straight to the callback; nothing is cached.
 */
public class NoteRepository {
    private static NoteRepository instance;
    private Context appContext;

    /**
     * Keeps the application context instead of the given one, so the singleton does not retain an
     * Activity.
     */
    NoteRepository(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Builds the instance on the first call and returns that same instance afterwards; contexts
     * passed on later calls are ignored.
     */
    public static NoteRepository getInstance(Context context) {
        if (instance == null) instance = new NoteRepository(context);
        return instance;
    }

    /**
     * 日记列表（分页）
     */
    public void getDiaryRecords(DiaryListRequest request, final ResultCallback<DiaryPageResult> callback) {
        // A fresh API proxy is created for every call, and the repository caches none.
        UserApi api = ApiClient.create(UserApi.class);
        api.getDiaryRecords(request.getPage()).enqueue(new ApiObserver<DiaryPageResult>() {
            @Override
            public void onSuccess(DiaryPageResult result) { callback.onSuccess(result); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }

    /**
     * 作业记录列表（分页）
     */
    public void getHomeworkRecords(NoteListRequest request, final ResultCallback<JobListResult> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getHomeworkRecords(request.getPage()).enqueue(new ApiObserver<JobListResult>() {
            @Override
            public void onSuccess(JobListResult result) { callback.onSuccess(result); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }

    /**
     * 保存日记：新建，或按 id 修改已有日记
     */
    public void updateDiaryRecord(DiaryRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.updateDiaryRecord(request).enqueue(new ApiObserver<Void>() {
            // The only value of type Void is null, so this just forwards that.
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid); }

            // Failures reach the caller with the same code and throwable the observer received.
            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }

    /**
     * 添加作业记录
     */
    public void addHomeworkRecord(DiaryParams request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        // Takes DiaryParams, not the DiaryRequest used to save diaries, and sends it as is.
        api.addHomeworkRecord(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }

    /**
     * 删除日记
     */
    public void deleteDiaryRecord(DeleteDiaryRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        // Nothing here reloads the diary list after deleting; callers must request the page again.
        api.deleteDiaryRecord(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }
}
