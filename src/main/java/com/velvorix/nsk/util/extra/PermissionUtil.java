package com.velvorix.nsk.util.extra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class PermissionUtil {
    /**
     * Same value as the 30 * 1000 maximum video duration passed below.
     */
    private static final int MAX_DURATION=30000;

    public static void startRecorder(Activity activity, int requestCode) {

        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResulutionMode(3)//分辨率
                .setRatioMode(2)//比例
                .setRecordMode(2)//录制模式
                .setBeautyLevel(80)
                .setBeautyStatus(false)  //美颜状态
                .setCameraType(CameraType.BACK)  //前后置摄像头
                .setFlashType(FlashType.AUTO)   //闪光灯状态
                .setNeedClip(true)   //是否需要裁剪
                .setMaxDuration(MAX_DURATION)  //设置录制总时长
                .setMinDuration(3000)  //设置录制最小时长
                .setVideoQuality(VideoQuality.SD)  //视频质量
                .setGop(15)
                .setMinVideoDuration(3 * 1000)  //设置视频最小时长
                .setMaxVideoDuration(30 * 1000)  //设置视频最大时长
                .setMinCropDuration(3 * 1000)  // 设置最小裁剪时长
                .setFrameRate(20)   //帧率
                .setCropMode(ScaleMode.PS)   //缩放模式
                .build();
        AliyunVideoRecorder.a(activity, requestCode, recordParam);
    }
    /**
     * The recorder hands back a file path, possibly as a file:// URI; this gives the plain path.
     */
    public static String getRealPath(String path) {
        return path != null && path.startsWith("file://") ? Uri.parse(path).getPath() : path;
    }

    /**
     * Opening the camera and writing its own parameters back counts as available. Camera.open()
     * returns null when there is no back camera, so getParameters throws and the result is false.
     */
    public static boolean isCameraAvailable(){
        boolean bool=true;
        Camera c=null;
        try{
            c=Camera.open();
            Camera.Parameters p=c.getParameters();
            c.setParameters(p);
        }catch(Exception e){
            bool=false;
        }
        // Releases whatever was opened, on success or failure, so the camera is not left held.
        if(c!=null){
            c.release();
        }
        return bool;
    }
    public static File extractVideoFrame(String videoFile) {
        if (videoFile == null) {
            return null;
        }
        // The name is the lowercase MD5 hex of the video path, so the same path always maps to,
        // and overwrites, the same JPEG.
        File frame = new File(Utils.getContext().getExternalCacheDir(), "video_frame/" + EncryptUtils.encryptMD5ToString(videoFile).toLowerCase() + ".jpg");
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            frame.getParentFile().mkdirs();
            mmr.setDataSource(videoFile);
            // With no time argument the retriever chooses the frame; the bitmap is written as JPEG
            // at quality 70.
            Bitmap bitmap = mmr.getFrameAtTime();
            FileOutputStream fos = new FileOutputStream(frame);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // release() is declared to throw IOException on newer platform versions, so it is
            // wrapped here.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        return frame;
    }
}
