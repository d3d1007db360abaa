package onekey;

import android.content.Context;

import authconfig.BaseUiConfig;
import cn.lornevio.alibaba.login.OneKeyLoginActivity;
import ui.coordinator.CompatHolder;

/** OneKeyLoginActivity's link to CompatHolder: the token answer, auth page clicks, the loading dialog. */
public class OneKeyLoginHelper extends BaseUiConfig {
    /** The kind of the CompatHolders made here (no CompatHolder switch reads it). */
    private static final int KIND = 26;

    /** "night" (any case) selects the night page; set by the Flutter "login" call. */
    public static String themeMode;
    public static String privacyUrl;

    public Context context;

    public void handleToken(String s) {
        new CompatHolder(KIND, activity).onTokenSuccess(s);
    }

    public void handleTokenFailed(String s) {
        new CompatHolder(KIND, activity).onTokenFailed(s);
    }

    public void onUIControlClick(String code, Context ctx, String json) {
        new CompatHolder(KIND, this).onClick(code, ctx, json);
    }

    public void cancelLoading() {
        ((OneKeyLoginActivity) activity).loadingDialog.dismiss();
    }
}
