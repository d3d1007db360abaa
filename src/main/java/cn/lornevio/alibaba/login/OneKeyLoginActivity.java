/*
 * Runs a one-tap phone number login page on top of the process-wide PhoneNumberAuthHelper that the
 * service locator provides. onCreate points the Flutter login plugin's method handler at this
 * activity, builds a OneKeyLoginHelper over the same auth helper, and registers token and UI-click
 * listeners that forward to it. It then replaces the auth page layout with a day or night themed
 * one and asks for the login token while a spinner runs. Token callbacks close the auth page and
 * end the activity. onDestroy detaches the listeners only while the plugin still refers to this
 * instance.
 */
package cn.lornevio.alibaba.login;

import locator.ServiceLocator;
import logging.Logger;
import onekey.AuthLayoutCallback;
import onekey.OneKeyLoginHelper;
import flutter.login.FlutterLoginPlugin;
import plugin.LoginMethodHandler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.ref.WeakReference;

/** 阿里云一键登录Activity */
public class OneKeyLoginActivity extends Activity {

    public static final int DEFAULT_VALUE = 0;

    /** 一键登录辅助类 */
    public PhoneNumberAuthHelper authHelper;

    /**
     * Made lazily by onCreate or showLoading and reused by both, which only change its message;
     * onDestroy dismisses it, so a spinner shown just before finish() does not outlive the window.
     */
    public ProgressDialog loadingDialog;

    /**
     * Must be assigned before setAuthListener and setUIClickListener, because both callbacks and
     * the layout callback dereference it.
     */
    public OneKeyLoginHelper loginHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_ali_onekey);

        // The cast throws ClassCastException if the locator holds any other type, so the page
        // cannot start without the SDK helper registered.
        authHelper = (PhoneNumberAuthHelper) ServiceLocator.get(getApplication()).authHelper;
        // The handler gets only a weak reference, so it can reach the current page without keeping
        // a finished activity alive; onDestroy compares this reference to decide ownership of the
        // listeners.
        FlutterLoginPlugin flutterLoginPlugin = (FlutterLoginPlugin) ServiceLocator.get(getApplication()).loginPlugin;
        ((LoginMethodHandler) flutterLoginPlugin.methodHandler).activityRef = new WeakReference<>(this);
        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
        oneKeyLoginHelper.activity = this;
        oneKeyLoginHelper.context = getApplicationContext();
        oneKeyLoginHelper.authHelper = authHelper;
        loginHelper = oneKeyLoginHelper;
        //【鉴权回调】使用PhoneNumberAuthHelper调用接口的时候，会通过此接口返回接口的调用结果
        authHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Logger.log(4, "Token鉴权成功 onTokenSuccess", "OneKeyLoginActivity");
                // Every success payload reaches the helper first, before the code check below, so
                // it also sees intermediate codes that keep the page open.
                loginHelper.handleToken(s);
                try {
                    // Only 600000 carries a token. Other success codes, such as 600001 once the auth
                    // page has opened, leave the page up for the user.
                    if (!"600000".equals(TokenRet.fromJson(s).getCode())) {
                        return;
                    }
                } catch (RuntimeException e) {
                    // An answer that can't be read was already answered with an error by handleToken.
                }
                // quitLoginPage already calls finish(), so the spinner below shows on an activity
                // that is closing and stays up until onDestroy dismisses it.
                quitLoginPage();
                showLoading();
            }

            @Override
            public void onTokenFailed(String s) {
                Logger.log(4, "Token鉴权失败 onTokenFailed: " + s, "OneKeyLoginActivity");
                // The failure text is forwarded before the page closes, so the helper can report
                // it while the activity still exists.
                loginHelper.handleTokenFailed(s);
                quitLoginPage();
                finish();
            }
        });

        // Runs after setAuthListener, so the listener is in place for any result the check
        // reports.
        authHelper.checkEnvAvailable();

        // 配置uiConfig
        authHelper.setUIClickListener((code, ctx, jsonString) -> loginHelper.onUIControlClick(code, ctx, jsonString));
        // The helper outlives this activity, so configs from an earlier launch are cleared first;
        // without this, this page's layout would be added on top of an older one.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removePrivacyAuthRegisterViewConfig();
        authHelper.removePrivacyRegisterXmlConfig();
        // equalsIgnoreCase returns false for null, so any value other than "night" in any letter
        // case, including an unset one, selects the day palette.
        boolean isNight = "night".equalsIgnoreCase(OneKeyLoginHelper.themeMode);
        Context context = loginHelper.context;
        // Pixel sizes are turned into dp. For example heightPixels 2400 at density 3.0 gives 800
        // dp, and widthPixels 1080 gives 360.0 dp.
        float density = context.getResources().getDisplayMetrics().density;
        int screenHeightDp = Math.round(context.getResources().getDisplayMetrics().heightPixels / density);
        float screenWidthDp = context.getResources().getDisplayMetrics().widthPixels / density;
        // The button sits at 55% of screen height: 800 dp gives round(440.0) = 440, so the custom
        // layout starts 132 dp lower at 572.
        int loginButtonOffsetY = Math.round(screenHeightDp * 0.55F);
        int layoutOffsetY = loginButtonOffsetY + 132;
        // Text color is the opposite of the background, and both privacy colors are picked per
        // theme.
        int backgroundColor = Color.parseColor(isNight ? "#000000" : "#FFFFFF");
        int textColor = Color.parseColor(!isNight ? "#000000" : "#FFFFFF");
        int privacyBaseColor = Color.parseColor(isNight ? "#4B4B4D" : "#AFB1B3");
        int privacyLinkColor = Color.parseColor(isNight ? "#2978FF" : "#0C5EEA");
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.onekey_custom_layout, new AuthLayoutCallback(loginHelper, textColor, screenWidthDp, isNight, layoutOffsetY)).build());
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setNavHidden(true).setNavColor(backgroundColor)
                .setStatusBarColor(backgroundColor).setWebViewStatusBarColor(backgroundColor)
                .setStatusBarUIFlag((isNight ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setPageBackgroundDrawable(context.getDrawable(isNight ? R.drawable.onekey_page_bg_night : R.drawable.onekey_page_bg_day))
                .setSwitchAccHidden(true).setLogoHidden(false).setLogoImgPath("logo").setLogoWidth(88).setLogoHeight(88)
                .setLogoOffsetY(100).setSloganHidden(true).setNumberColor(textColor).setNumberSizeDp(28)
                .setNumFieldOffsetY(280).setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("本机号码一键登录").setLogBtnMarginLeftAndRight(32)
                .setLogBtnHeight(54).setLogBtnTextSizeDp(16).setLogBtnTextColor(isNight ? Color.BLACK : Color.WHITE)
                .setLogBtnBackgroundDrawable(context.getDrawable(isNight ? R.drawable.onekey_login_btn_night : R.drawable.onekey_login_btn_day))
                .setLogBtnOffsetY(loginButtonOffsetY).setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL).setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity").setCheckboxHidden(false)
                .setPrivacyBefore("我已阅读并同意").setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》").setAppPrivacyColor(privacyBaseColor, privacyLinkColor)
                .setPrivacyOperatorColor(privacyLinkColor).setPrivacyOneColor(privacyLinkColor)
                .setAppPrivacyOne("《用户隐私协议》", OneKeyLoginHelper.privacyUrl).setPrivacyTextSizeDp(12)
                .protocolLineSpaceDp(6).setCheckBoxHeight(12).setCheckBoxWidth(12).setPrivacyOperatorIndex(1)
                .setCheckedImgDrawable(context.getDrawable(isNight ? R.drawable.onekey_checkbox_checked_night : R.drawable.onekey_checkbox_checked_day))
                .setUncheckedImgDrawable(context.getDrawable(isNight ? R.drawable.onekey_checkbox_unchecked_night : R.drawable.onekey_checkbox_unchecked_day))
                .setProtocolGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT).setPrivacyMargin(0).setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true).setPrivacyAlertMaskIsNeedShow(true).setPrivacyAlertMaskAlpha(0.5F)
                .setPrivacyAlertAlpha(1.0F).setPrivacyAlertAlignment(Gravity.CENTER).setPrivacyAlertWidth(300)
                .setPrivacyAlertHeight(218).setPrivacyAlertCornerRadiusArray(new int[]{12, 12, 12, 12})
                .setPrivacyAlertTitleContent("用户协议及服务条款")
                .setPrivacyAlertTitleColor(Color.parseColor("#26292D")).setPrivacyAlertTitleTextSize(18)
                .setPrivacyAlertTitleAlignment(Gravity.CENTER_HORIZONTAL).setPrivacyAlertTitleOffsetY(24).setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertContentTextSize(15).setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentColor(Color.parseColor("#456899"))
                .setPrivacyAlertContentBaseColor(Color.parseColor("#93989E")).setPrivacyAlertContentHorizontalMargin(24)
                .setPrivacyAlertContentVerticalMargin(12)
                .setPrivacyAlertBtnBackgroundImgDrawable(context.getDrawable(isNight ? R.drawable.onekey_login_btn_night : R.drawable.onekey_login_btn_day))
                .setPrivacyAlertBtnTextColor(!isNight ? Color.WHITE : Color.BLACK).setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnWidth(116).setPrivacyAlertBtnHeigth(40)
                .setPrivacyAlertBtnContent("同意并登录").setPrivacyAlertCloseBtnShow(true).create());
        // With this set, the token callbacks close the page themselves through quitLoginPage
        // instead of leaving that to the SDK.
        authHelper.userControlAuthPageCancel();
        authHelper.keepAuthPageLandscapeFullSreen(true);
        authHelper.keepAllPageHideNavigationBar();
        authHelper.expandAuthPageCheckedScope(true);

        //拉起授权页
        authHelper.getLoginToken(this, 5000);


        // Always null on a fresh onCreate; the same lazy creation in showLoading means either
        // method can run first.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage("正在唤起授权页");
        // Cancelable, so the back key can dismiss the spinner if the auth page is slow to appear.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        loginHelper.cancelLoading();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The helper is shared by the process. A later page may already have set its own listeners
        // on it, so only this page's are removed.
        FlutterLoginPlugin plugin = (FlutterLoginPlugin) ServiceLocator.get(getApplication()).loginPlugin;
        // A newer instance of this page would have replaced activityRef in its own onCreate; if
        // this check were removed, this page's destruction would strip that page's listeners and
        // layout.
        if (((LoginMethodHandler) plugin.methodHandler).activityRef.get() == this) {
            authHelper.setAuthListener(null);
            authHelper.setUIClickListener(null);
            authHelper.removeAuthRegisterXmlConfig();
        }
    }

    /**
     * Reuses the same dialog as onCreate and only swaps the message, so at most one spinner exists
     * per activity.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        loadingDialog.setMessage("正在登录");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        Logger.log(4, "showLoading", "OneKeyLoginActivity");
    }

    /**
     * Closes the SDK auth page first and then ends this activity, so neither is left open without
     * the other.
     */
    private void quitLoginPage() {
        authHelper.quitLoginPage();
        finish();
        Logger.log(4, "quitLoginPage", "OneKeyLoginActivity");
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result ends the page, whatever the request or result code, and data may be null.
        finish();
        Logger.log(4, "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data, "OneKeyLoginActivity");
    }

}
