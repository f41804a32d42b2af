/*
 * Wraps course-related network calls behind one shared instance. Each method builds a UserApi
 * client through ApiClient and enqueues one request. The ApiObserver result, or its error code and
 * throwable, is passed to the caller's ResultCallback, except in leaveOnlineCourse, which reports
 * nothing back. Results arrive asynchronously, so no data is available when a method returns.
 * CacheEntry is the request body that postOnlineCourseComment sends.
 */
package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.CourseComment;
import com.velvorix.nsk.model.course.CourseViewer;
import com.velvorix.nsk.params.course.ClassDetailRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceCache {

    private Context appContext;
    private static ResourceCache instance;
    private HashMap<String, CourseComment> cache = new HashMap<>();

    /**
     * Creates the instance on the first call; later calls return that same object, so the context
     * passed to them is not used.
     */
    public static ResourceCache getInstance(Context context){
        if (instance==null){
            instance = new ResourceCache(context);
        }
        return instance;
    }

    ResourceCache(Context context){
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Fetches the comments for the course id and passes the list to callback.onSuccess; a failure
     * passes the error code and throwable to callback.onError unchanged.
     */
    public synchronized void getOnlineCourseComments(String id, boolean refresh, final ResultCallback<List<CourseComment>> callback) {
        ApiClient.create(UserApi.class).getOnlineCourseComments(id).enqueue(new ApiObserver<List<CourseComment>>() {
            @Override
            public void onSuccess(List<CourseComment> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    public void clear() {
        cache.clear();
    }

    /**
     * Sends newValue as the body of the comment post. Success carries no body, so the callback
     * always receives a null Void.
     */
    public void postOnlineCourseComment(CacheEntry newValue, ResultCallback<Void> callback){
        ApiClient.create(UserApi.class).postOnlineCourseComment(newValue).enqueue(new ApiObserver<Void>() {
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
     * Takes no callback and its success handler is empty, so the caller learns neither whether
     * leaving worked nor why it failed.
     */
    public void leaveOnlineCourse(String id){
        ApiClient.create(UserApi.class).leaveOnlineCourse(id).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
            }
        });
    }

    /**
     * Wraps the bare id in a ClassDetailRequest with only the course id set, then relays the
     * CourseDetail or the error as the other methods do.
     */
    public void getCourseDetail(String id, ResultCallback<CourseDetail> callback){
        ClassDetailRequest request = new ClassDetailRequest();
        request.setCourseId(id);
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

    public void put(String id, String val, ResultCallback<Void> callback) {
    }

    /**
     * The label goes straight to the viewers endpoint; the viewer list or the error is relayed
     * unchanged.
     */
    public void getOnlineCourseViewers(String label, final ResultCallback<List<CourseViewer>> callback) {
        ApiClient.create(UserApi.class).getOnlineCourseViewers(label).enqueue(new ApiObserver<List<CourseViewer>>() {
            @Override
            public void onSuccess(List<CourseViewer> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, Throwable throwable) {
                callback.onError(code, throwable);
            }
        });
    }

    /**
     * Body for a comment post: a name, a label and a free-form extras map, each null until its
     * setter is called.
     */
    public static class CacheEntry {

        private String name;
        private String label;
        private Map<String,Object> extras;

        public String getName(){
            return name;
        }

        public void setName(String val){
            this.name = val;
        }

        public String getLabel(){
            return label;
        }

        public void setLabel(String val){
            this.label = val;
        }

        public Map<String,Object> getExtras(){
            return extras;
        }

        public void setExtras(Map<String,Object> val){
            this.extras = val;
        }
    }

}
