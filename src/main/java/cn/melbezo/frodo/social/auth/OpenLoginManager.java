/*
 * Drives third-party login. Both auth and login enter the shared login method, which calls onStart
 * and then routes QQ/QZone, WeChat/WeChatFeed and WeiBo to a per-platform SocialApi.doAuth call.
 * Each completion callback hands the returned ids and token to doOpenLoginTask. That task builds
 * one JSON parameter object holding a numeric open type, the AuthParameter mid and the platform's
 * app id; for QQ it also encrypts the whole response with a key hashed from version plus did. With
 * the flag false the parameters go straight to the listener; with it true they pass through the
 * AuthRequestFilter, whose result is relayed back. One-key login skips the SDK step and enters the
 * task directly with only an access token.
 */
package cn.melbezo.frodo.social.auth;

import android.app.Activity;
import android.app.ContextProvider;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.melbezo.frodo.social.R;
import cn.melbezo.frodo.social.SocialApi;
import cn.melbezo.frodo.social.SocialPlatform;
import cn.melbezo.frodo.social.auth.api.entity.AuthParameter;
import cn.melbezo.frodo.social.auth.listener.AuthListener;
import cn.melbezo.frodo.social.auth.listener.AuthRequestFilter;
import cn.melbezo.frodo.social.auth.listener.OnLoginListener;
import cn.melbezo.frodo.social.sdk.SocialException;
import cn.melbezo.frodo.social.sdk.SocialMeta;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import hash.BytesHashCode;
import hash.HashCode;
import hash.HashFunctionHolder;
import hash.MessageDigestHasher;
import hash.MessageDigestHashFunction;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class OpenLoginManager {

    public static final String TAG = "Social";

    /**
     * Receives the built parameters whenever the server-side auth step is requested; it is set
     * once, in the constructor.
     */
    private AuthRequestFilter requestFilter;

    public OpenLoginManager(AuthRequestFilter requestFilter) {
        this.requestFilter = requestFilter;
    }

    /**
     * Same flow as login, but with the flag false, so the listener gets the locally built
     * parameters instead of a filtered server response.
     */
    public void auth(Activity activity, AuthParameter parameter, SocialPlatform platform, OnLoginListener listener) {
        login(false, activity, parameter, platform, listener);
    }

    // 请求授权
    private void doOpenLoginTask(boolean needZuiyouAuth, SocialPlatform platform, AuthParameter parameter, String openId, String accessToken, String unionId, JSONObject obj, OnLoginListener listener) {
        // The type is mapped before the meta lookup but checked after it, so an unmapped platform
        // whose getSocialMeta returns null fails with the meta-is-null message.
        int openlogintype = getOpenLoginType(platform);
        String appid = null;
        String userdata = null;

        // OneKey is the only platform exempt from the meta lookup, so appid stays null for it.
        if (!isAccessPlatform(platform)) {
            SocialMeta meta = SocialApi.INSTANCE.getSocialMeta(platform);
            if (meta == null) {
                listener.onFailed(platform, new SocialException(ContextProvider.get().getString(R.string.hint_unsupport_login_type) + ",meta is null"));
                return;
            }
            appid = meta.getAppId();
        }
        // Only QQ/QZone (type 1) get userdata: the whole SDK response is serialized and encrypted;
        // obj is non-null here because the QQ callback passes its resObj.
        if (openlogintype == 1) {// QQ登录时加密用户信息
            userdata = getAESResult(obj.toString(), parameter);
        }

        if (openlogintype < 0) {
            listener.onFailed(platform, new SocialException(ContextProvider.get().getString(R.string.hint_unsupport_login_type)));
            return;
        }

        final JSONObject params = new JSONObject();
        try {
            params.put("mid", parameter.mid);
            params.put("opentype", openlogintype);
            // optString in the callbacks returns empty strings for missing fields, and these
            // isEmpty checks drop them instead of sending blank values.
            if (!TextUtils.isEmpty(openId)) params.put("openid", openId);
            // With Android's org.json, putting a null value removes the key, so OneKey requests
            // carry no openkey.
            params.put("openkey", appid);
            // obj is null only on the one-key path; for the other platforms a missing code is sent
            // as an empty string.
            if (obj != null)
                params.put("code", obj.optString("code"));
            if (!TextUtils.isEmpty(unionId))
                params.put("unionid", unionId);
            if (!TextUtils.isEmpty(userdata))
                params.put("userdata", userdata);
            if (!TextUtils.isEmpty(accessToken))
                params.put("access_token", accessToken);
        } catch (JSONException e) {
            // A put failure is only printed; the request still goes out with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        Logger.log(1, params, TAG);
        // The false path returns the unsent parameters as the success result.
        if (!needZuiyouAuth) {
            listener.onSuccess(platform, params);
            return;
        }
        // The wrapper logs and relays the filter's result. Its onStart stays empty because login
        // already called the caller's onStart, and the one-key path never calls it.
        requestFilter.doRequestAuth(platform, params, new OnLoginListener() {
            @Override
            public void onStart(SocialPlatform platform) {

            }

            @Override
            public void onSuccess(SocialPlatform platform, JSONObject object) {
                Logger.log(1, object, TAG);
                listener.onSuccess(platform, object);
            }

            @Override
            public void onFailed(SocialPlatform platform, Throwable throwable) {
                Logger.log(1, throwable, TAG);
                listener.onFailed(platform, throwable);
            }
        });
    }

    public void login(Activity activity, AuthParameter parameter, SocialPlatform platform, OnLoginListener listener) {
        login(true, activity, parameter, platform, listener);
    }

    public void login(boolean needZuiyouAuth, Activity activity, AuthParameter parameter, SocialPlatform platform, OnLoginListener listener) {
        // onStart fires before dispatch, so every outcome, including an unsupported platform,
        // follows an onStart.
        listener.onStart(platform);
        Logger.log(1, parameter + " start login:" + platform, TAG);
        // QZone and WeChatFeed share the QQ and WeChat flows, which authenticate and report with
        // QQ and WeChat, not the platform passed in.
        if (SocialPlatform.QQ == platform || SocialPlatform.QZone == platform) {
            qqLogin(needZuiyouAuth, activity, parameter, listener);
        } else if (SocialPlatform.WeChat == platform || SocialPlatform.WeChatFeed == platform) {
            weChatLogin(needZuiyouAuth, activity, parameter, listener);
        } else if (SocialPlatform.WeiBo == platform) {
            sinaLogin(needZuiyouAuth, activity, parameter, listener);
        } else {
            listener.onFailed(platform, new SocialException(ContextProvider.get().getString(R.string.hint_unsupport_type)));
        }
    }

    /**
     * Gives the numeric opentype sent to the server; the same numbers appear in OpenLoginType.
     * Example: QZone maps to 1, and anything unlisted maps to -1, which doOpenLoginTask rejects.
     */
    private int getOpenLoginType(SocialPlatform platform) {
        if (SocialPlatform.QQ == platform || SocialPlatform.QZone == platform) {
            return 1;
        }
        if (SocialPlatform.WeChat == platform || SocialPlatform.WeChatFeed == platform) {
            return 2;
        }
        if (SocialPlatform.WeiBo == platform) {
            return 3;
        }
        if (SocialPlatform.OneKey == platform) {
            return 10;
        }
        return -1;
    }

    private boolean isAccessPlatform(SocialPlatform platform) {
        return SocialPlatform.OneKey == platform;
    }

    private void sinaLogin(boolean needZuiyouAuth, Activity activity, AuthParameter parameter, final OnLoginListener listener) {
        // WeiBo reports the user id under uid, which is sent as openid; no unionid is passed.
        SocialApi.INSTANCE.doAuth(activity, SocialPlatform.WeiBo, new AuthListener() {


            @Override
            public void onError(SocialPlatform platform, String errorMsg) {
                Logger.log(4, platform + "   onWeiboException:" + errorMsg, TAG);
                listener.onFailed(SocialPlatform.WeiBo, new SocialException(errorMsg));
            }

            @Override
            public void onCancel(SocialPlatform platform) {
                Logger.log(1, platform + "  onCancel", TAG);
                listener.onFailed(SocialPlatform.WeiBo, new SocialException(ContextProvider.get().getString(R.string.hint_cancel_login)));
            }

            @Override
            public void onComplete(SocialPlatform platform, JSONObject resObj) {
                Logger.log(1, platform + "  " + resObj, TAG);
                String openId = resObj.optString("uid"),
                        accessToken = resObj.optString("access_token");
                doOpenLoginTask(needZuiyouAuth, SocialPlatform.WeiBo, parameter, openId, accessToken, null, resObj, listener);
            }
        });
    }

    private void weChatLogin(boolean needZuiyouAuth, Activity activity, AuthParameter parameter, final OnLoginListener listener) {
        SocialApi.INSTANCE.doAuth(activity, SocialPlatform.WeChat, new AuthListener() {

            @Override
            public void onComplete(SocialPlatform platform, JSONObject resObj) {
                Logger.log(1, platform + "  " + resObj, TAG);
                // WeChat passes no ids or token, so the server receives only the code taken from
                // resObj.
                doOpenLoginTask(needZuiyouAuth, SocialPlatform.WeChat, parameter, null, null, null, resObj, listener);
            }

            @Override
            public void onError(SocialPlatform platform, String errorMsg) {
                Logger.log(4, platform + "  " + errorMsg, TAG);
                listener.onFailed(SocialPlatform.WeChat, new SocialException(ContextProvider.get().getString(R.string.auth_error) + ":" + errorMsg));
            }

            @Override
            public void onCancel(SocialPlatform platform) {
                Logger.log(1, platform + "  onCancel", TAG);
                listener.onFailed(SocialPlatform.WeChat, new SocialException(ContextProvider.get().getString(R.string.hint_cancel_login)));
            }
        });
    }

    private void qqLogin(boolean needZuiyouAuth, Activity activity, AuthParameter parameter, final OnLoginListener listener) {
        // QQ is the only flow that checks the activity first; a null or finishing activity fails
        // at once with no SDK call.
        if (activity == null || activity.isFinishing()) {
            listener.onFailed(SocialPlatform.QQ, new SocialException(ContextProvider.get().getString(R.string.auth_error)));
            return;
        }
        SocialApi.INSTANCE.doAuth(activity, SocialPlatform.QQ, new AuthListener() {

            @Override
            public void onComplete(SocialPlatform platform, JSONObject resObj) {
                Logger.log(1, platform + "  " + resObj, TAG);
                String unionId = resObj.optString("unionid"),
                        accessToken = resObj.optString("access_token"),
                        openId = resObj.optString("openid");
                doOpenLoginTask(needZuiyouAuth, SocialPlatform.QQ, parameter, openId, accessToken, unionId, resObj, listener);
            }

            @Override
            public void onError(SocialPlatform platform, String errorMsg) {
                Logger.log(4, platform + " onError: " + errorMsg, TAG);
                listener.onFailed(SocialPlatform.QQ, new SocialException(ContextProvider.get().getString(R.string.auth_error)));
            }

            @Override
            public void onCancel(SocialPlatform platform) {
                Logger.log(1, platform + "  onCancel", TAG);
                listener.onFailed(SocialPlatform.QQ, new SocialException(ContextProvider.get().getString(R.string.hint_cancel_login)));
            }
        });
    }

    /**
     * The host activity must forward its results here; they go unchanged to SocialApi.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SocialApi.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Derives the AES key as the string form of a hash of version followed by did, then encrypts
     * info with it. It runs a one-shot hasher by hand: a fresh MessageDigest per call, fed once,
     * then finished.
     */
    private String getAESResult(String info, AuthParameter parameter) {
        StringBuilder sb = new StringBuilder();
        sb.append(parameter.version).append(parameter.did);
        MessageDigestHashFunction hashFunction = HashFunctionHolder.FUNCTION;
        Charset charset = Charset.forName("UTF-8");
        boolean supportsClone = hashFunction.supportsClone;
        int hashBytes = hashFunction.bytes;
        MessageDigest prototype = hashFunction.prototype;
        MessageDigestHasher hasher = null;
        // Cloning the shared prototype leaves it unmodified; if cloning is unsupported or throws,
        // a new instance of the same algorithm is created instead.
        if (supportsClone) {
            try {
                hasher = new MessageDigestHasher((MessageDigest) prototype.clone(), hashBytes);
            } catch (CloneNotSupportedException e) {
                // 无法克隆时改用新建的摘要实例
            }
        }
        if (hasher == null) {
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance(prototype.getAlgorithm());
            } catch (NoSuchAlgorithmException e) {
                // A lookup failure is treated as an impossible state, not as a recoverable error.
                throw new AssertionError(e);
            }
            hasher = new MessageDigestHasher(instance, hashBytes);
        }
        byte[] bytes = sb.toString().getBytes(charset);
        // The hasher is new at this point, so these done checks only guard against reuse; done is
        // set before digest() runs, marking the hasher finished.
        if (hasher.done) {
            throw new IllegalStateException("Cannot re-use a Hasher after calling hash() on it");
        }
        MessageDigest digest = hasher.digest;
        digest.update(bytes, 0, bytes.length);
        if (hasher.done) {
            throw new IllegalStateException("Cannot re-use a Hasher after calling hash() on it");
        }
        hasher.done = true;
        HashCode hashCode;
        // When the configured byte count is shorter than the digest, only the leading bytes are
        // kept; for example, a 32-byte digest with bytes=16 keeps the first 16.
        if (hasher.bytes == digest.getDigestLength()) {
            hashCode = new BytesHashCode(digest.digest());
        } else {
            hashCode = new BytesHashCode(Arrays.copyOf(digest.digest(), hasher.bytes));
        }
        // The length of this string decides the AES key size chosen below.
        String key = hashCode.toString();
        return aesEncrypt(info, key);
    }

    /**
     * AES加密
     *
     * @param srcInfo 加密的内容
     * @param aesKey  加密的密钥
     * @return Base64编码的密文，失败时为null
     */
    private static String aesEncrypt(String srcInfo, String aesKey) {
        try {
            if (aesKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            StringBuilder sb = new StringBuilder(aesKey);
            // 处理密钥：AES128为16字节，AES192为24字节，AES256为32字节；不足的用0补齐，超过32字节的截断
            int len = aesKey.length();
            // Lengths 16, 24 and 32 pass unchanged. Example: length 10 gets six '0' appended to
            // reach 16, length 20 gets four to reach 24, and length 40 is cut to 32.
            if (len < 16) {
                for (int i = 0; i < 16 - len; i++) {
                    sb.append("0");
                }
                aesKey = sb.toString();
            } else if (len > 16 && len < 24) {
                for (int i = 0; i < 24 - len; i++) {
                    sb.append("0");
                }
                aesKey = sb.toString();
            } else if (len > 24 && len < 32) {
                for (int i = 0; i < 32 - len; i++) {
                    sb.append("0");
                }
                aesKey = sb.toString();
            } else if (len > 32) {
                aesKey = sb.substring(0, 32);
            }
            // 转换成字节流,转换成utf-8,统一编码
            byte[] ky_bs = aesKey.getBytes("utf-8");
            // Key bytes equal the character count only while the key string is ASCII.
            byte[] src_bs = srcInfo.getBytes("utf-8");
            // 生成密钥key 1 密钥字节流,2 AES算法
            SecretKeySpec key = new SecretKeySpec(ky_bs, "AES");
            // AES/ECB/PKCS7Padding加密模式
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            // 初始化加密模式,编码方式
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // 加密操作
            byte[] encryptedBytes = cipher.doFinal(src_bs);
            // 确保输出是没有问题的
            if (encryptedBytes != null && encryptedBytes.length > 0) {
                // Base64.DEFAULT wraps lines and appends a newline, so the returned string
                // contains line breaks.
                byte[] encode = Base64.encode(encryptedBytes, Base64.DEFAULT);
                // 确保Base64操作是正确的
                return encode != null && encode.length > 0 ? new String(encode, "utf-8") : null;
            }
        } catch (Exception e) {
            // Any failure, such as an unavailable cipher transformation, yields null; the caller
            // then omits userdata because isEmpty(null) is true.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    // 一键登录，直接请求授权
    public void doOneKeyOpenLoginTask(AuthParameter parameter, String accessToken, OnLoginListener listener) {
        // The one-key entry has no SDK step and no onStart call. It passes a null obj, so no code
        // or userdata is sent, and true, so the result always comes from the filter.
        doOpenLoginTask(true, SocialPlatform.OneKey, parameter, null, accessToken, null, null, listener);
    }

    /**
     * Passes the destroy call on to SocialApi; the host calls it at the end of its lifecycle.
     */
    public void onDestroy() {
        SocialApi.INSTANCE.onDestroy();
    }

}
