/*
 * Login callback with a start notice, a success carrying a JSONObject and a failure carrying a
 * Throwable, each tagged with the platform.
 */
package cn.melbezo.frodo.social.auth.listener;

import cn.melbezo.frodo.social.SocialPlatform;

import org.json.JSONObject;

public interface OnLoginListener {
    void onFailed(SocialPlatform socialPlatform, Throwable throwable);

    void onStart(SocialPlatform socialPlatform);

    void onSuccess(SocialPlatform socialPlatform, JSONObject result);
}
