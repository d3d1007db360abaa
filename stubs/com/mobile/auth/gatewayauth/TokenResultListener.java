// Stand-in for the one-key sign-in SDK's TokenResultListener (com.mobile.auth.gatewayauth): how the
// SDK answers a token request. Both answers carry a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
