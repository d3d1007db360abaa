// Stand-in for the one-key sign-in SDK's TokenRet (com.mobile.auth.gatewayauth.model): the JSON answer
// of a token request (a result code, a message and, on success, the token).
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public final class TokenRet {
    private static final Gson GSON = new Gson();

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        return GSON.fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String toJsonString() {
        return GSON.toJson(this);
    }
}
