// Stand-in for the one-key sign-in SDK's delegate of a custom auth page layout
// (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate): told when the layout is inflated.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
