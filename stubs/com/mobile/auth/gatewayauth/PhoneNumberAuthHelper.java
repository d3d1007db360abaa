// Stand-in for the one-key sign-in SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth): the calls
// that OneKeyLoginActivity and CompatHolder make. It reaches no carrier and never makes a token.
// getLoginToken shows the auth page (a dialog over the caller holding each registered layout, inflated
// and handed to its delegate), then answers the listener with the result that a host handed it
// beforehand through setCarrierResult, or with a failure once the timeout has passed if none was.
package com.mobile.auth.gatewayauth;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private static boolean handedSuccess;
    private static String handedResult;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener clickListener;
    private AuthUIConfig uiConfig;
    private boolean userControlsCancel;
    private boolean landscapeFullScreen;
    private boolean hideNavigationBar;
    private boolean expandCheckedScope;
    private Dialog page;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context;
    }

    /** One helper per application; the listener given replaces the earlier one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PhoneNumberAuthHelper(application);
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Host side only (the carrier's part): the answer to the next getLoginToken, a TokenRet as JSON
     * that goes to onTokenSuccess when success is true, else to onTokenFailed.
     */
    public static synchronized void setCarrierResult(boolean success, String tokenRetJson) {
        handedSuccess = success;
        handedResult = tokenRetJson;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** There is no carrier network to check: getLoginToken is answered by the handed result alone. */
    public void checkEnvAvailable() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    // Views and privacy layouts can't be registered on this stand-in, so there is nothing to remove.
    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** Back on the auth page then only reports 700000; the app closes the page itself. */
    public void userControlAuthPageCancel() {
        userControlsCancel = true;
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
        landscapeFullScreen = keep;
    }

    public void keepAllPageHideNavigationBar() {
        hideNavigationBar = true;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        expandCheckedScope = expand;
    }

    public void getLoginToken(Context context, int timeout) {
        quitLoginPage();
        FrameLayout root = new FrameLayout(context);
        if (uiConfig != null) {
            root.setBackground((Drawable) uiConfig.values.get("pageBackgroundDrawable"));
        }
        for (AuthRegisterXmlConfig config : xmlConfigs) {
            View view = LayoutInflater.from(context).inflate(config.layoutId, root, false);
            config.delegate.onViewCreated(view);
            root.addView(view);
        }
        page = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (clickListener != null) {
                    clickListener.onClick("700000", getContext(), "{}");
                }
                if (!userControlsCancel) {
                    quitLoginPage();
                }
            }
        };
        page.setContentView(root);
        page.show();
        boolean success;
        String result;
        synchronized (PhoneNumberAuthHelper.class) {
            success = handedSuccess;
            result = handedResult;
            handedResult = null;
        }
        if (result == null) {
            String failure = "{\"code\":\"timeout\",\"msg\":\"no carrier result within " + timeout + " ms\"}";
            mainHandler.postDelayed(() -> answer(false, failure), timeout);
        } else {
            mainHandler.post(() -> answer(success, result));
        }
    }

    private void answer(boolean success, String result) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onTokenSuccess(result);
        } else {
            listener.onTokenFailed(result);
        }
    }

    /** Closes the auth page; an answer not given yet is dropped. */
    public void quitLoginPage() {
        mainHandler.removeCallbacksAndMessages(null);
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }

    /** The stand-in's page has no login button, so it never shows a loading state to hide. */
    public void hideLoginLoading() {
    }
}
