package com.velvorix.nsk.request.version;

/**
 * Request for the latest app version (checkMessage?version) with the installed version name.
 */
public class VersionRequest {
    private String version;

    public String getVersion() {
        return version;
    }

    /**
     * Named setVersionName, but it fills version, which getVersion returns.
     */
    public void setVersionName(String version) {
        this.version = version;
    }
}
