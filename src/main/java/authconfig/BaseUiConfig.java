package authconfig;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/** What an auth page configuration works on: the hosting activity and the SDK helper. */
public abstract class BaseUiConfig {
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
}
