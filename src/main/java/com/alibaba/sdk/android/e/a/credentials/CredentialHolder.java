package com.alibaba.sdk.android.e.a.credentials;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

/**
 * Holds account credentials and builds an OSS credential provider from them.
 * With a security token and an expiration the STS way is used,
 * otherwise the plain access key pair.
 */

public class CredentialHolder {
    // access key ID
    private String accessKeyId;
    // access key secret
    private String accessKeySecret;
    // STS temporary token
    private String securityToken;
    // expiration of the temporary token
    private String expiration;


    public String getAccessKeyId(){
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId){
        this.accessKeyId = accessKeyId ;
    }

    public String getAccessKeySecret(){
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret){
        this.accessKeySecret = accessKeySecret ;
    }

    public String getSecurityToken(){
        return securityToken;
    }

    public void setSecurityToken(String securityToken){
        this.securityToken = securityToken ;
    }

    public String getExpiration(){
        return expiration;
    }

    public void setExpiration(String expiration){
        this.expiration = expiration ;
    }

    /**
     * Both the token and the expiration must be non-null to get STS credentials; if either is
     * missing, the provider silently falls back to the plain key pair and drops the other value.
     */
    public OSSCredentialProvider buildCredentialProvider() {
        if (securityToken != null && expiration != null) {
            return new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    // Built from the current field values on each call, so setters called after
                    // this provider was built still change the token it hands out.
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                }
            };
        } else {
            // Takes the key pair as it is now; later setter calls do not affect this provider.
            return new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        }
    }
}
