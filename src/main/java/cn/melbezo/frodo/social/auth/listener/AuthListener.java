/*
 * Callback for the three outcomes of an authorization on a platform: cancel, success with a
 * JSONObject, or an error message.
 */
package cn.melbezo.frodo.social.auth.listener;

import cn.melbezo.frodo.social.SocialPlatform;

import org.json.JSONObject;

public interface AuthListener {
    void onCancel(SocialPlatform socialPlatform);

    void onComplete(SocialPlatform socialPlatform, JSONObject result);

    void onError(SocialPlatform socialPlatform, String message);
}
