package com.velvorix.nsk.model.version;

/**
 * Answer of the update check (checkMessage): code "0" means a newer version exists, forceFlag
 * "0" means the update is forced.
 */
public class VersionInfo {
    /**
     * code and forceFlag are Strings compared with "0", where "0" means yes. Compare them by
     * content, not by reference.
     */
    private String code;
    private String forceFlag;
    private String content;
    private String downloadUrl;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    /** The update status, the same value as {@link #getCode()}. */
    public String getStatus() { return code; }

    public String getForceFlag() { return forceFlag; }

    /** Release notes. */
    public String getContent() { return content; }

    public String getDownloadUrl() { return downloadUrl; }
}
