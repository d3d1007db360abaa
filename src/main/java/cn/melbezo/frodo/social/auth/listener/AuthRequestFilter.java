/*
 * Single-method hook that receives a platform, its auth data as JSON and an OnLoginListener.
 */
package cn.melbezo.frodo.social.auth.listener;

import cn.melbezo.frodo.social.SocialPlatform;

import org.json.JSONObject;

public interface AuthRequestFilter {
    void doRequestAuth(SocialPlatform socialPlatform, JSONObject authData, OnLoginListener onLoginListener);
}
