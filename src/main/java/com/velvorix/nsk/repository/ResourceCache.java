package com.velvorix.nsk.repository;

import android.content.Context;

import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.CourseComment;
import com.velvorix.nsk.model.course.CourseViewer;
import com.velvorix.nsk.util.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton holding resource items keyed by string in an in-memory map for the life of the
 * process.
 */
public class ResourceCache {

    private Context appContext;
    private static ResourceCache instance;
    private HashMap<String, CourseComment> cache = new HashMap<>();

    /**
     * Lazily creates the single instance; only the first caller's context is kept.
     */
    public static ResourceCache getInstance(Context context){
        if (instance==null){
            instance = new ResourceCache(context);
        }
        return instance;
    }

    /**
     * The application context is stored so that an Activity passed in is not retained.
     */
    ResourceCache(Context context){
        appContext = context.getApplicationContext();
    }

    public synchronized void loadList(String id, boolean refresh, final ResultCallback<List<CourseComment>> callback) {
    }

    public void clear() {
    }

    public void save(CacheEntry newValue, ResultCallback<Void> callback){
    }

    public void remove(String id){
    }

    public void load(String id, ResultCallback<CourseDetail> callback){
    }

    public void put(String id, String val, ResultCallback<Void> callback) {
    }

    public void loadAll(String label, final ResultCallback<List<CourseViewer>> callback) {
    }

    /**
     * Plain value holder for a resource entry: a name, a label and an open map of extra values.
     * The setters store references without copying.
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
