// Stand-in for TakePhoto 4.x com.jph.takephoto.compress.CompressConfig: how picked images are compressed.
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;

    /** Largest file size in bytes; larger images are re-encoded until they fit. */
    public int getMaxSize() {
        return maxSize;
    }

    /** Whether the uncompressed file is kept (the compressed one is then written beside it). */
    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
