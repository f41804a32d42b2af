/*
 * Holds a file's path, format, codec and checksum alongside a config and a tracker, each set
 * through a plain setter. matches compares two instances on the four strings only.
 */
package com.alibaba.sdk.android.e.a.credentials;

import com.alibaba.sdk.android.upload.core.common.BaseFragment;
import com.alibaba.sdk.android.upload.core.common.utils.StringUtils;

/**
 * Describes a file by its path, format, codec and checksum,
 * together with its configuration and tracker.
 */
public class AccessInfo {
    private String path;
    private String format;
    private String codec;
    private String checksum;
    private AccessConfig config;
    private BaseFragment tracker;

    public BaseFragment getTracker(){
        return tracker;
    }
    public void setTracker(BaseFragment tracker){
        this.tracker = tracker ;
    }

    public String getPath(){
        return path;
    }

    public void setPath(String path){
        this.path = path ;
    }

    public String getFormat(){
        return format;
    }

    public void setFormat(String format){
        this.format = format ;
    }

    public String getCodec(){
        return codec;
    }

    public void setCodec(String codec){
        this.codec = codec ;
    }

    public String getChecksum(){
        return checksum;
    }

    public void setChecksum(String checksum){
        this.checksum = checksum ;
    }

    /**
     * Returns true only when the argument is non-null and its path, format, codec and checksum are
     * each non-empty and equal to this object's. Config and tracker are ignored. Because emptiness
     * is tested on the argument, two objects whose codec is both empty never match. Example: both
     * have path "a", format "mp4", codec "h264" and checksum "x", so the result is true. If the
     * argument's checksum differs, the result is false.
     */
    public boolean matches(AccessInfo info) {
        if (info == null) return false;

        return !StringUtils.isEmpty(info.path)
                && info.path.equals(path)
                && !StringUtils.isEmpty(info.format)
                && info.format.equals(format)
                && !StringUtils.isEmpty(info.codec)
                && info.codec.equals(codec)
                && !StringUtils.isEmpty(info.checksum) && info
                .checksum.equals(checksum)
                && !StringUtils.isEmpty(info.checksum)
                && info.checksum.equals(checksum);
    }

    public AccessConfig getConfig() {
        return config;
    }

    public void setConfig(AccessConfig config) {
        this.config = config;
    }

}
