// Stand-in for the one-key sign-in SDK's AuthUIConfig (com.mobile.auth.gatewayauth): how the auth page
// looks. The builder keeps each value under its setter's name (without "set"); the stand-in's page
// reads what it draws from there.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthUIConfig {
    final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static final class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavHidden(boolean value) { return put("navHidden", value); }
        public Builder setNavColor(int value) { return put("navColor", value); }
        public Builder setStatusBarColor(int value) { return put("statusBarColor", value); }
        public Builder setWebViewStatusBarColor(int value) { return put("webViewStatusBarColor", value); }
        public Builder setStatusBarUIFlag(int value) { return put("statusBarUIFlag", value); }
        public Builder setPageBackgroundDrawable(Drawable value) { return put("pageBackgroundDrawable", value); }
        public Builder setSwitchAccHidden(boolean value) { return put("switchAccHidden", value); }
        public Builder setLogoHidden(boolean value) { return put("logoHidden", value); }
        public Builder setLogoImgPath(String value) { return put("logoImgPath", value); }
        public Builder setLogoWidth(int value) { return put("logoWidth", value); }
        public Builder setLogoHeight(int value) { return put("logoHeight", value); }
        public Builder setLogoOffsetY(int value) { return put("logoOffsetY", value); }
        public Builder setSloganHidden(boolean value) { return put("sloganHidden", value); }
        public Builder setNumberColor(int value) { return put("numberColor", value); }
        public Builder setNumberSizeDp(int value) { return put("numberSizeDp", value); }
        public Builder setNumFieldOffsetY(int value) { return put("numFieldOffsetY", value); }
        public Builder setNumberLayoutGravity(int value) { return put("numberLayoutGravity", value); }
        public Builder setLogBtnText(String value) { return put("logBtnText", value); }
        public Builder setLogBtnMarginLeftAndRight(int value) { return put("logBtnMarginLeftAndRight", value); }
        public Builder setLogBtnHeight(int value) { return put("logBtnHeight", value); }
        public Builder setLogBtnTextSizeDp(int value) { return put("logBtnTextSizeDp", value); }
        public Builder setLogBtnTextColor(int value) { return put("logBtnTextColor", value); }
        public Builder setLogBtnBackgroundDrawable(Drawable value) { return put("logBtnBackgroundDrawable", value); }
        public Builder setLogBtnOffsetY(int value) { return put("logBtnOffsetY", value); }
        public Builder setLogBtnLayoutGravity(int value) { return put("logBtnLayoutGravity", value); }
        public Builder setAuthPageActIn(String first, String second) { return put("authPageActIn", new Object[]{first, second}); }
        public Builder setAuthPageActOut(String first, String second) { return put("authPageActOut", new Object[]{first, second}); }
        public Builder setCheckboxHidden(boolean value) { return put("checkboxHidden", value); }
        public Builder setPrivacyBefore(String value) { return put("privacyBefore", value); }
        public Builder setVendorPrivacyPrefix(String value) { return put("vendorPrivacyPrefix", value); }
        public Builder setVendorPrivacySuffix(String value) { return put("vendorPrivacySuffix", value); }
        public Builder setAppPrivacyColor(int first, int second) { return put("appPrivacyColor", new Object[]{first, second}); }
        public Builder setPrivacyOperatorColor(int value) { return put("privacyOperatorColor", value); }
        public Builder setPrivacyOneColor(int value) { return put("privacyOneColor", value); }
        public Builder setAppPrivacyOne(String first, String second) { return put("appPrivacyOne", new Object[]{first, second}); }
        public Builder setPrivacyTextSizeDp(int value) { return put("privacyTextSizeDp", value); }
        public Builder protocolLineSpaceDp(int value) { return put("protocolLineSpaceDp", value); }
        public Builder setCheckBoxHeight(int value) { return put("checkBoxHeight", value); }
        public Builder setCheckBoxWidth(int value) { return put("checkBoxWidth", value); }
        public Builder setPrivacyOperatorIndex(int value) { return put("privacyOperatorIndex", value); }
        public Builder setCheckedImgDrawable(Drawable value) { return put("checkedImgDrawable", value); }
        public Builder setUncheckedImgDrawable(Drawable value) { return put("uncheckedImgDrawable", value); }
        public Builder setProtocolGravity(int value) { return put("protocolGravity", value); }
        public Builder setProtocolLayoutGravity(int value) { return put("protocolLayoutGravity", value); }
        public Builder setPrivacyMargin(int value) { return put("privacyMargin", value); }
        public Builder setPrivacyAlertIsNeedShow(boolean value) { return put("privacyAlertIsNeedShow", value); }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) { return put("privacyAlertIsNeedAutoLogin", value); }
        public Builder setPrivacyAlertMaskIsNeedShow(boolean value) { return put("privacyAlertMaskIsNeedShow", value); }
        public Builder setPrivacyAlertMaskAlpha(float value) { return put("privacyAlertMaskAlpha", value); }
        public Builder setPrivacyAlertAlpha(float value) { return put("privacyAlertAlpha", value); }
        public Builder setPrivacyAlertAlignment(int value) { return put("privacyAlertAlignment", value); }
        public Builder setPrivacyAlertWidth(int value) { return put("privacyAlertWidth", value); }
        public Builder setPrivacyAlertHeight(int value) { return put("privacyAlertHeight", value); }
        public Builder setPrivacyAlertCornerRadiusArray(int[] value) { return put("privacyAlertCornerRadiusArray", value); }
        public Builder setPrivacyAlertTitleContent(String value) { return put("privacyAlertTitleContent", value); }
        public Builder setPrivacyAlertTitleColor(int value) { return put("privacyAlertTitleColor", value); }
        public Builder setPrivacyAlertTitleTextSize(int value) { return put("privacyAlertTitleTextSize", value); }
        public Builder setPrivacyAlertTitleAlignment(int value) { return put("privacyAlertTitleAlignment", value); }
        public Builder setPrivacyAlertTitleOffsetY(int value) { return put("privacyAlertTitleOffsetY", value); }
        public Builder setPrivacyAlertBackgroundColor(int value) { return put("privacyAlertBackgroundColor", value); }
        public Builder setPrivacyAlertContentTextSize(int value) { return put("privacyAlertContentTextSize", value); }
        public Builder setPrivacyAlertContentAlignment(int value) { return put("privacyAlertContentAlignment", value); }
        public Builder setPrivacyAlertContentColor(int value) { return put("privacyAlertContentColor", value); }
        public Builder setPrivacyAlertContentBaseColor(int value) { return put("privacyAlertContentBaseColor", value); }
        public Builder setPrivacyAlertContentHorizontalMargin(int value) { return put("privacyAlertContentHorizontalMargin", value); }
        public Builder setPrivacyAlertContentVerticalMargin(int value) { return put("privacyAlertContentVerticalMargin", value); }
        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable value) { return put("privacyAlertBtnBackgroundImgDrawable", value); }
        public Builder setPrivacyAlertBtnTextColor(int value) { return put("privacyAlertBtnTextColor", value); }
        public Builder setPrivacyAlertBtnTextSize(int value) { return put("privacyAlertBtnTextSize", value); }
        public Builder setPrivacyAlertBtnWidth(int value) { return put("privacyAlertBtnWidth", value); }
        public Builder setPrivacyAlertBtnHeigth(int value) { return put("privacyAlertBtnHeigth", value); }
        public Builder setPrivacyAlertBtnContent(String value) { return put("privacyAlertBtnContent", value); }
        public Builder setPrivacyAlertCloseBtnShow(boolean value) { return put("privacyAlertCloseBtnShow", value); }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
