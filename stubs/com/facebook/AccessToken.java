/*
 * Stand-in for the Facebook SDK's access token (com.facebook.AccessToken; the SDK is not served
 * here). Its token is "facebook|id|email|name", the form the backend stand-in decodes.
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
