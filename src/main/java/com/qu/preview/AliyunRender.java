/*
 * Holds one native preview handle and forwards beauty, paster, image, filter and face calls to
 * NativePreview while holding GLCore.sReleaseLocker. Before a valid handle exists, beauty settings
 * are only stored, and pasters and images are queued by id and report 0. setHandle later replays
 * all of them against the new handle. Calls that are not queued do nothing, or return -1005, until
 * a handle is set. Most calls check the handle again inside the lock before they touch native
 * code.
 */
package com.qu.preview;

import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.common.gl.GLCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*视图渲染操作封装*/
public class AliyunRender {
    /**
     * Used when beauty is switched on while beautyLevel is still 0, meaning no level has been
     * chosen yet.
     */
    private static final int DEFAULT_BEAUTY_LEVEL = 3;
    /**
     * Sentinel for "no native preview" and the initial value of handle; every method compares
     * against it before calling NativePreview.
     */
    private static final int HANDLE_INVALID = -1;
    //暂存信息
    private Map<Integer, PasterInfo> delayInitResIds = new HashMap<>();
    /**
     * Values are either a String path or a Bitmap, and setHandle picks the native call by runtime
     * type; a second add with the same id replaces the first.
     */
    private Map<Integer, Object> delayInitImageIds = new HashMap<>();
    /**
     * Written without the lock, so each synchronized block checks it again before the native call.
     */
    private long handle = HANDLE_INVALID;
    /**
     * 0 means no level set yet; setBeautyStatus(true) then substitutes DEFAULT_BEAUTY_LEVEL.
     */
    private int beautyLevel = 0;
    /**
     * Starts true, so the first valid handle turns beauty on, with level 3 if no level was set.
     */
    private boolean isBeautyOn = true;

    public AliyunRender() {

    }
    /**
     * Applies stored beauty state first, then adds queued pasters, then queued images, each native
     * call under the release lock. Example: with no level set and beauty on, the level step is
     * skipped and setBeautyStatus(true) sends level 3.
     */
    public void setHandle(long handle) {
        this.handle = handle;
        // Storing HANDLE_INVALID returns early, so later add calls queue again and the other calls
        // become no-ops.
        if (this.handle == HANDLE_INVALID) {
            return;
        }
        // A level of 0 is left to setBeautyStatus, which maps it to the default instead of sending
        // 0.
        if (beautyLevel != 0) {
            setBeautyLevel(beautyLevel);
        }
        setBeautyStatus(isBeautyOn);
        //delay init paster
        Set<Map.Entry<Integer, PasterInfo>> delayPaster = delayInitResIds.entrySet();
        for (Map.Entry<Integer, PasterInfo> entry : delayPaster) {
            PasterInfo p = entry.getValue();
            //paster动画
            synchronized (GLCore.sReleaseLocker) {
                // Replayed pasters get zero position, rotation and scale and no flip, because only
                // path and startTime were queued; the native result is ignored.
                NativePreview.addGifView(handle, entry.getKey(), p.path, 0, 0, 0, 0, 0, false, p.duration);
            }
        }
        //delay init image
        Set<Map.Entry<Integer, Object>> delayImage = delayInitImageIds.entrySet();
        Iterator<Map.Entry<Integer, Object>> iterator = delayImage.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> entry = iterator.next();
            Object object = entry.getValue();
            synchronized (GLCore.sReleaseLocker) {
                // Entries that are neither String nor Bitmap are skipped.
                if (object instanceof String) {
                    Log.d("AliYunLog", "Native Preview addImgView, handleID = " + handle);
                    NativePreview.addImgView(handle, entry.getKey(),
                            (String) object, 0.0f, 0.0f, 0.0f,0, 0);
                } else if (object instanceof Bitmap) {
                    Log.d("AliYunLog", "Native Preview switchEff, handleID = " + handle);
                    NativePreview.addImgViewWithBm(handle, entry.getKey(),
                            (Bitmap) object, 0.0f, 0.0f, 0.0f, 0, 0);
                }
            }
        }
    }

    /**
     * 美颜动画
     *
     * @param level
     */
    public void setBeautyLevel(int level) {
        // The level is saved even with no handle or with beauty off, so setHandle or a later
        // setBeautyStatus(true) applies it.
        this.beautyLevel = level;
        if (handle == HANDLE_INVALID) {
            return;
        }
        // While beauty is off only the stored value changes; nothing reaches native code.
        if (!isBeautyOn) {//关闭美颜时不处理
            return;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.toggleBeauty(handle, level);
        }
    }

    /**
     * 美颜开关
     *
     * @param isOn 美颜状态
     */
    public void setBeautyStatus(boolean isOn) {
        // Switching off sends level 0; switching on sends the stored level, or 3 when it is 0
        // (level 0 gives 3, level 5 gives 5).
        this.isBeautyOn = isOn;
        if (handle == HANDLE_INVALID) {
            return;
        }
        synchronized (GLCore.sReleaseLocker) {
            if (!isOn) {
                Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
                if (handle == HANDLE_INVALID) {
                    return;
                }
                NativePreview.toggleBeauty(handle, 0);
            } else {
                Log.d("AliYunLog", "Native Preview toggleBeauty, handleID = " + handle);
                if (handle == HANDLE_INVALID) {
                    return;
                }
                NativePreview.toggleBeauty(handle, beautyLevel == 0 ? DEFAULT_BEAUTY_LEVEL : beautyLevel);
            }
        }
    }

    /**
     * 获取美颜等级
     *
     * @return 美颜等级
     */
    public int getBeautyLevel() {
        // Can return 0 while beauty is running at the default level 3, since the default is never
        // written back.
        return beautyLevel;
    }
    /**
     * 添加贴纸
     *
     * @param effectId  id标记
     * @param path      路径
     * @param startTime 开始时间
     * @param leftX     相对屏幕左X坐标
     * @param leftY     相对屏幕左Y坐标
     * @param rotation  旋转角度
     * @param scaleX    X轴缩放比例
     * @param scaleY    Y轴缩放比例
     * @param autoFlip  是否自动镜像
     * @return >=0  成功，<0 失败 （-1005为无效）
     */
    public int addPaster(int effectId, String path, long startTime, float leftX, float leftY, float rotation,
                         float scaleX, float scaleY, boolean autoFlip) {
        // Without a handle only path and startTime are kept; position, rotation, scale and flip
        // are dropped, and 0 is returned as if the add had succeeded.
        if (handle == HANDLE_INVALID) {
            PasterInfo info = new PasterInfo();
            info.path = path;
            info.duration = startTime;
            delayInitResIds.put(effectId, info);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker)
        {
            Log.d("AliYunLog", "Native Preview addGifView, handleID = " + handle);
            // If another thread cleared the handle before the lock was taken, control falls
            // through to -1005.
            if (handle != HANDLE_INVALID) {
                return NativePreview.addGifView(handle, effectId,
                        path, leftX, leftY, rotation,
                        scaleX, scaleY, autoFlip, startTime);
            }
        }
        return -1005;
    }

    /**
     * 移除贴纸
     *
     * @param effectId
     */
    public void deletePaster(int effectId) {
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview deleteView, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.deleteView(handle, effectId);
        }
    }

    /**
     * @param faces
     * @param id    int, id是通过addGifView(), addImgView()获得的
     */
    public void setFace(float[] faces, int id) {
        // The id is one returned by addPaster or addImageView; the call does nothing when there is
        // no handle.
        synchronized (GLCore.sReleaseLocker) {
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setFace(handle, id, faces);
        }
    }
    /**
     * 滤镜装饰
     *
     * @param path    路径
     * @param id 特效id标记
     * @return >=0  成功，<0 失败 （-1005为无效）
     */
    public int addImageView(String path, int id) {
        // Queued entries share delayInitImageIds with the Bitmap overload, so a path and a bitmap
        // under the same id overwrite each other.
        if (handle == HANDLE_INVALID) {
            delayInitImageIds.put(id, path);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview addImageView, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return -1005;
            }
            return NativePreview.addImgView(handle,id, path, 0, 0, 0.5f, 0.5f,0f);
        }
    }

    /**
     * @param bitmap
     * @param id     图片id标记
     * @return >=0  成功，<0 失败 （-1005为无效）
     */
    public int addImageView(Bitmap bitmap, int id) {
        // Same queueing and native placement arguments as the path overload, but passes the Bitmap
        // itself.
        if (handle == HANDLE_INVALID) {
            delayInitImageIds.put(id, bitmap);
            return 0;
        }
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview addImgViewWithBmp, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return -1005;
            }
            return NativePreview.addImgViewWithBm(handle, id, bitmap, 0, 0, 0.5f, 0.5f,0f);
        }
    }

    /**
     * 删除滤镜(添加滤镜时生成的id)
     */
    public void deleteImage(int id) {
        // Uses the same NativePreview.deleteView call as deletePaster.
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview deleteImage, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.deleteView(handle, id);
        }
    }


    /**
     * 颜色滤镜动画
     *
     * @param configFile 滤镜路径
     * @return >=0  成功，<0 失败 （-1005为无效）
     */
    public int switchEff(String configFile) {
        // Not queued: before a handle exists the filter is not stored and -1005 is returned.
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview switchEff, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return -1005;
            }
            return NativePreview.switchEff(handle, configFile);
        }
    }

    /**
     * 设置贴纸翻转
     *
     * @param effectId
     */
    public void setViewFlip(int effectId) {
        // Flip, position, rotation and size updates are not queued, so they have no effect until a
        // handle is set.
        synchronized (GLCore.sReleaseLocker) {
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewFlip(handle, effectId);
        }
    }

    /**
     * 设置贴纸相对左上角坐标
     *
     * @param x        相对左上角的x轴起点比例
     * @param y        相对左上角的y轴起点比例
     * @param effectId 贴纸标识
     */
    public void setViewPosition(float x, float y, int effectId) {
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview setViewPosition, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewPosition(handle, effectId, x, y);
        }
    }

    /**
     * 设置贴纸旋转角度
     *
     * @param rotate   角度
     * @param effectId 贴纸效果ID
     */
    public void setViewRotation(float rotate, int effectId) {
        synchronized (GLCore.sReleaseLocker) {
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewRotation(handle, effectId, rotate);
        }
    }

    /**
     * 设置贴纸相对屏幕宽高的缩放倍数
     *
     * @param width    相对宽度的缩放比例
     * @param height   相对高度的缩放比例
     * @param effectId 贴纸标识
     */
    public void setViewSize(float width, float height, int effectId) {
        synchronized (GLCore.sReleaseLocker) {
            Log.d("AliYunLog", "Native Preview setViewSize, handleID = " + handle);
            if (handle == HANDLE_INVALID) {
                return;
            }
            NativePreview.setViewSize(handle, effectId, width, height);
        }
    }
    /**
     * 暂存贴纸
     */
    class PasterInfo {
        /**
         * Path handed to addPaster and replayed by setHandle.
         */
        String path;
        /**
         * Holds the startTime passed to addPaster, which is replayed as addGifView's last
         * argument.
         */
        long duration;
    }
}
