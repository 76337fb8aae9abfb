package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's access token. It also carries the signed-in user's profile
 * that the sign-in screen returned, which GraphRequest's "me" answers from in place of
 * Facebook's servers.
 */
public class AccessToken {
    private final String token;
    private final String applicationId;
    private final String userId;
    final JSONObject profile;

    /**
     * Takes a profile in place of the SDK's permissions and expiry arguments.
     */
    public AccessToken(String token, String applicationId, String userId, JSONObject profile) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }
}
