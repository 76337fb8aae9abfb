/*
 * A plain mutable holder for one signed-in user; each setter replaces a single field, and no field
 * is checked or required.
 */
package com.lorvedor.bangbangboss.signin;

import android.net.Uri;

/**
 * The signed-in user, filled by Google or Facebook sign-in and reported by
 * EzwanSignInMgr.onLoaderUrl.
 */
public class EzwanUserInfo {
    /**
     * The Facebook path stores AccessToken.getUserId() here.
     */
    private String uid;
    private String email;
    private String displayName;
    private String givenName;
    /**
     * The Facebook path stores its access token here, not an ID token.
     */
    private String idToken;
    private Uri photoUrl;
    /**
     * Only the Facebook path sets this, from the access token's application id.
     */
    private String applicationId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setPhotoUrl(Uri photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
