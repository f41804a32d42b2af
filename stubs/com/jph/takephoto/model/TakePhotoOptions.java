// Stand-in for TakePhoto 4.x com.jph.takephoto.model.TakePhotoOptions: picking options.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {

    private boolean correctImage;

    /** Whether an image is turned upright by its EXIF orientation. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        /** Has no effect: this stand-in always picks through the system gallery. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
