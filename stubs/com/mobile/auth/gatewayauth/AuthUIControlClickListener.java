// Stand-in for the one-key sign-in SDK's AuthUIControlClickListener (com.mobile.auth.gatewayauth):
// a tap on the SDK's auth page, as an event code and a JSON detail.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
