/*
 * Persists objects as Gson JSON, one file per key under the "serialization" folder of the app's
 * files directory. A single static lock serializes every save, load and delete across threads. A
 * load returns null when the read gives null. A file that fails to parse is deleted, so later
 * loads also return null instead of failing again.
 */
package com.velvorix.nsk.util.extra;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.lang.reflect.Type;

public class ObjectFileStore {

    private static Object lock = new Object();
    private static com.google.gson.Gson gson = new com.google.gson.Gson();

    private static File storageDir = new File(Utils.getContext().getFilesDir(), "serialization");


    /**
     * 把对象序列化为JSON后写入到文件中
     */
    public static boolean saveObject(String cacheKey, Object obj) {

        synchronized (lock) {

            String json = gson.toJson(obj);
            // The key is used directly as the file name, so saving under the same key overwrites
            // the earlier entry. The return value is whatever the write reported.
            return FileIOUtils.writeFileFromString(new File(storageDir, cacheKey), json);

        }
    }


    /**
     * 通过Key读取对应数据
     */
    public static <T> T loadObject(String cacheKey, Class<T> type) {

        synchronized (lock) {

            String json = FileIOUtils.readFile2String(new File(storageDir, cacheKey));
            if (json == null)
                return null;

            T object = null;
            try {
                object = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                // deleteObject takes the same lock, which is allowed because Java monitors are
                // reentrant for the thread that holds them.
                deleteObject(cacheKey);
            }
            return object;
        }
    }


    /**
     * 通过Key读取对应数据
     */
    public static <T> T loadObjectType(String cacheKey, Type type) {

        // This overload is for generic types, such as a Gson TypeToken's getType() for a List,
        // which a Class cannot describe.
        synchronized (lock) {

            String json = FileIOUtils.readFile2String(new File(storageDir, cacheKey));
            if (json == null)
                return null;

            T object = null;
            try {
                object = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                deleteObject(cacheKey);
            }
            return object;
        }
    }

    /**
     * 只删除文件数据
     */
    public static boolean deleteObject(String cacheKey) {
        synchronized (lock) {
            return new File(storageDir, cacheKey).delete();
        }
    }
}
