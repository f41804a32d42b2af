// Stand-in for TakePhoto 4.x com.jph.takephoto.model.TImage: one picked image file.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * TakePhoto's TImage also keeps the original path; this one doesn't.
 */
public class TImage implements Serializable {

    public enum FromType {
        CAMERA, OTHER
    }

    private final String compressPath;
    private final FromType fromType;

    public TImage(String compressPath, FromType fromType) {
        this.compressPath = compressPath;
        this.fromType = fromType;
    }

    /** The file to use: the compressed image, or the original when it needed no compression. */
    public String getCompressPath() {
        return compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
