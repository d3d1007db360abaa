/*
 * Bundles many small adapters into one class: the kind fixed by the constructor picks the role an
 * instance plays, and target holds the object that role works on. Each interface method casts
 * target to the one type it expects, so calling a method meant for another kind fails with a
 * ClassCastException. Roles include Gson object constructors, a ContentInfo builder and wrapper, a
 * swipe-dismiss accessibility command, CoordinatorLayout inset dispatch, a compare-and-set store
 * state holder, flow forwarding, and one-key login click and token handling. A server reply
 * reaches handleResponse on a holder around the shared ServiceLocator. That method passes the
 * outcome to the pending holder's reportResult, which clears its callback after a successful
 * delivery.
 */
package ui.coordinator;

import accessibility.NodeInfo;
import accessibility.NodeProvider;
import accessibility.NodeProviderApi26;
import accessibility.ViewCommand;

import authconfig.BaseUiConfig;

import bridge.BridgeHolder;
import bridge.BridgeTask;

import preconditions.NullChecks;

import compat.ContentInfoApi;

import kotlin.coroutines.Continuation;

import datastore.CollectorAdapter;
import datastore.DataState;
import datastore.DataStoreSource;
import datastore.FinalState;
import datastore.ReadErrorState;
import datastore.StoreState;
import datastore.UninitializedState;

import flow.StateHolder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import flowinternal.Symbols;

import kotlin.jvm.functions.Function2;

import inputcontent.InputContentInfoApi25;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import logging.Logger;

import onekey.OneKeyLoginHelper;

import panel.PanelListener;

import sdk.ResultCallback;
import sdk.SdkUtils;
import sdk.TokenFailure;

import flutter.login.LoginTokenResultSender;

import service.ServiceLocator;

import textwidget.TextViewHelper;

import update.TransformWrapper;

import viewcompat.ContentInfoAccess;
import viewcompat.ContentInfoBuilder;
import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ContentInfoHolder;
import viewcompat.InsetsSnapshot;
import viewcompat.WindowInsetsCompat;

import widgetstate.StateListener;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.lornevio.alibaba.login.OneKeyLoginActivity;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class CompatHolder implements OnApplyWindowInsetsListener, AuthUIControlClickListener, TokenResultListener,
        ContentInfoAccess, ContentInfoBuilder, ViewCommand, Flow, StateListener, DataStoreSource,
        PanelListener, ObjectConstructor {
    /**
     * Set once by the constructor. For example, 19 is the AtomicBoolean form, 27 Field, 25
     * TextView, 24 EditText, 12 input content, 10 collection item, 9 built ContentInfo and 8
     * ContentInfo builder.
     */
    public final int kind;
    /**
     * Not final because reportResult and handleResponse set it to null once a result callback has
     * been used, so a holder answers only until then.
     */
    public Object target;

    public CompatHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null; the boolean is not read and only selects this overload.
     */
    public CompatHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 19 keeps the flag in an AtomicBoolean so reads and updates are atomic.
     */
    public CompatHolder(boolean value) {
        this.kind = 19;
        this.target = new AtomicBoolean(value);
    }

    public CompatHolder(Field field) {
        this.kind = 27;
        Objects.requireNonNull(field);
        this.target = field;
    }

    public CompatHolder(TextView textView) {
        this.kind = 25;
        this.target = new TextViewHelper(textView);
    }

    /**
     * Builds the list of transport labels for a connection. A null capabilities object, or one
     * without the internet capability, yields just "none". Several labels can appear: capabilities
     * reporting both Wi-Fi and VPN transports give ["wifi", "vpn"]. Wi-Fi Aware counts as "wifi".
     */
    public static ArrayList getNetworkTypes(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                arrayList.add("wifi");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                arrayList.add("ethernet");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                arrayList.add("vpn");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                arrayList.add("mobile");
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                arrayList.add("bluetooth");
            }
            // Internet access with none of the transports checked above is reported as "other".
            if (arrayList.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                arrayList.add("other");
            }
            if (arrayList.isEmpty()) {
                arrayList.add("none");
            }
        } else {
            arrayList.add("none");
        }
        return arrayList;
    }

    /**
     * Kind 10 wraps a platform collection item; the heading argument to obtain is the literal
     * false, and selected is passed last.
     */
    public static CompatHolder obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new CompatHolder(10, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public CompatHolder(EditText editText) {
        this.kind = 24;
        this.target = new BridgeHolder(editText);
    }

    public NodeInfo findDelegate(int virtualViewId) {
        return null;
    }

    public NodeInfo findFallbackDelegate(int focus) {
        return null;
    }

    /**
     * Gson object constructor. Kind 28 calls a stored no-argument Constructor. Every other kind
     * treats target as the declared generic type of an EnumSet and returns an empty set of its
     * element enum.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            default: {
                Type type = (Type)this.target;
                // A raw EnumSet type carries no element class to pass to noneOf, so it is
                // rejected.
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
                // For example, EnumSet<Color> gives EnumSet.noneOf(Color.class). A wildcard or
                // type-variable argument is not a Class and falls through to the exception.
                if (elementType instanceof Class) {
                    return EnumSet.noneOf((Class)elementType);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
            case 28: {
                Constructor constructor = (Constructor)this.target;
                try {
                    return constructor.newInstance();
                }
                catch (IllegalAccessException illegalAccessException) {
                    // An access failure is surfaced as an AssertionError rather than a checked
                    // exception.
                    throw new AssertionError(illegalAccessException);
                }
                catch (InvocationTargetException invocationTargetException) {
                    // Unwraps the exception thrown inside the constructor body, so the cause shows
                    // the real failure rather than the reflection wrapper.
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", invocationTargetException.getTargetException());
                }
                catch (InstantiationException instantiationException) {
                    throw new RuntimeException("Failed to invoke " + constructor + " with no args", instantiationException);
                }
            }

        }
    }

    /**
     * These three setters apply only to kind 8, whose target is the platform ContentInfo.Builder
     * created by the (ClipData, int) constructor.
     */
    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder)this.target, flags);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder)this.target, bundle);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder)this.target, uri);
    }

    /**
     * The getters from here down read a built ContentInfo, so they apply only to kind 9.
     */
    @Override
    public int getSource() {
        return ((ContentInfo)this.target).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo)this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)this.target;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo)this.target).getClip();
    }

    /**
     * Accessibility dismiss action. If the behavior allows the view to be dismissed, the view is
     * shifted one full width sideways and made fully transparent, and true reports the action
     * handled. Otherwise nothing changes and false is returned.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.target;
        boolean dismissable = behavior.canSwipeDismissView(view);
        int rtl = 0;
        if (dismissable) {
            if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1;
            }
            // Direction 0 in a left-to-right layout moves the view right by its width. Direction 0
            // under RTL, or direction 1 under LTR, moves it left. Direction 1 under RTL, or any
            // other value, moves it right.
            int direction = behavior.swipeDirection;
            // Slide the view off screen in the swipe direction, taking the layout direction into account
            view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
        // Reacts only when the insets differ from those last stored on the layout, so a repeated
        // identical dispatch skips the flag updates and the relayout.
        if (!Objects.equals(coordinatorLayout.lastInsets, windowInsetsCompat)) {
            coordinatorLayout.lastInsets = windowInsetsCompat;
            int topInset = windowInsetsCompat.getSystemWindowInsetTop();
            boolean drawStatusBar = topInset > 0;
            coordinatorLayout.drawStatusBarBackground = drawStatusBar;
            // Drawing is needed only for the status bar background or the layout's own background;
            // otherwise willNotDraw lets the framework skip onDraw.
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            InsetsSnapshot insetsSnapshot = windowInsetsCompat.snapshot;
            if (!insetsSnapshot.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                // Offers the insets to each child that fits system windows and has a behavior, in
                // child order. Each child sees what the previous one returned, and once one
                // consumes them the rest are skipped.
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    Behavior childBehavior = ((LayoutParams)child.getLayoutParams()).behavior;
                    if (child.getFitsSystemWindows() && childBehavior != null) {
                        windowInsetsCompat = childBehavior.onApplyWindowInsets(coordinatorLayout, child, windowInsetsCompat);
                        if (windowInsetsCompat.snapshot.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // Returns the insets as the children left them, or the input unchanged when it matched the
        // stored value.
        return windowInsetsCompat;
    }

    /**
     * Merges a new state into the StateHolder. An uninitialized or read-error state is replaced
     * outright. A data state is replaced only by a strictly higher version. A final state is kept.
     */
    public void updateState(StoreState newState) {
        NullChecks.checkParameter(newState, "newState");
        StateHolder holder;
        Object next;
        Object current;
        // Retry until the state is swapped atomically
        do {
            holder = (StateHolder)this.target;
            // The holder stores a marker symbol in place of null; it is mapped to null for the
            // checks and back again, so the expected value given to compareAndSet matches what is
            // really stored.
            next = Symbols.NULL_VALUE;
            current = StateHolder.STATE_UPDATER.get(holder);
            if (current == next) {
                current = null;
            }
            StoreState state = (StoreState)current;
            if (!(state instanceof ReadErrorState) && !Objects.equals(state, UninitializedState.INSTANCE)) {
                if (!(state instanceof DataState)) {
                    if (!(state instanceof FinalState)) {
                        // Any other state type, including a null slot, ends in
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    int version = state.version;
                    // With stored version 3, a new version 4 wins, while a new version 3 keeps the
                    // stored data.
                    if (newState.version > version) {
                        state = newState;
                    }
                }
            } else {
                state = newState;
            }
            if (current == null) {
                current = next;
            }
            // When the state is kept, next equals current and the compare-and-set only confirms
            // that no other writer changed the slot in between.
            if (state != null) {
                next = state;
            }
        } while (!holder.compareAndSet(current, next));
    }

    /**
     * Reads the current value without retrying and turns the null marker back into null.
     */
    public StoreState getState() {
        StateHolder holder = (StateHolder)this.target;
        Object nullSymbol = Symbols.NULL_VALUE;
        Object current = StateHolder.STATE_UPDATER.get(holder);
        return (StoreState)(current == nullSymbol ? null : current);
    }

    @Override
    public Object forwardCollect(Function2 transform, Continuation continuation) {
        TransformWrapper wrapper = new TransformWrapper(transform, null);
        return ((DataStoreSource)this.target).forwardCollect(wrapper, continuation);
    }

    /**
     * Kind 15 starts an AtomicInteger at 0, and kind 17 a StateHolder in the uninitialized state
     * for updateState and getState. Any other kind gets an accessibility node provider, using the
     * API 26 variant on Android 8.0 and later.
     */
    public CompatHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                this.target = new AtomicInteger(0);
                break;
            case 17:
                this.target = new StateHolder(UninitializedState.INSTANCE);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new NodeProviderApi26(this);
                } else {
                    this.target = new NodeProvider(this);
                }
                break;
        }
    }

    public CompatHolder(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 12;
        // Kind 12 keeps the content URI, description and link URI, in the platform-backed variant
        // on API 25 and later, and in a ServiceLocator on earlier versions.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoApi25(uri, description, linkUri);
        } else {
            this.target = new ServiceLocator(uri, description, linkUri);
        }
    }

    public CompatHolder(ContentInfo contentInfo) {
        this.kind = 9;
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    /**
     * Kind 8 starts a platform builder; buildContentInfo turns it into a kind 9 holder.
     */
    public CompatHolder(ClipData clipData, int source) {
        this.kind = 8;
        this.target = ContentInfoApi.createBuilder(clipData, source);
    }

    @Override
    public ContentInfoHolder buildContentInfo() {
        // Each call builds a fresh ContentInfo and wraps it in a new kind 9 holder, which is the
        // form the getters and toString expect.
        return new ContentInfoHolder(new CompatHolder(((ContentInfo.Builder)this.target).build()));
    }

    @Override
    public void onClick(String code, Context context, String json) {
        JSONObject data;
        try {
            // Empty or malformed JSON yields an empty object, so the opt reads below return their
            // defaults instead of throwing.
            if (!TextUtils.isEmpty(json)) {
                data = new JSONObject(json);
            } else {
                data = new JSONObject();
            }
        }
        catch (JSONException jsonException) {
            data = new JSONObject();
        }
        // The target is a OneKeyLoginHelper, read here through the authHelper and activity fields
        // of BaseUiConfig.
        BaseUiConfig config = (OneKeyLoginHelper)this.target;
        // Only 700000, 700010 and 700011 close the page, by quitting the auth page and finishing
        // the hosting activity. The other codes are logged or ignored.
        switch (code) {
            case "700010":
            case "700011":
                Log.e("CustomViewConfig", "\u7528\u6237\u8c03\u7528userControlAuthPageCancel\u540e\u8fd4\u56de\u4ea4\u7531sdk\u63a5\u5165\u65b9\u63a7\u5236");
                config.authHelper.quitLoginPage();
                config.activity.finish();
                break;
            case "700004":
                Log.e("CustomViewConfig", "\u70b9\u51fb\u534f\u8bae\uff0cname: " + data.optString("name") + ", url: " + data.optString("url"));
                break;
            case "700003":
                boolean checked = data.optBoolean("isChecked");
                Log.e("CustomViewConfig", "checkbox\u72b6\u6001\u53d8\u4e3a" + checked);
                break;
            case "700002":
                // The value is read and discarded, so 700002 has no effect.
                data.optBoolean("isChecked");
                break;
            case "700001":
                Log.e("CustomViewConfig", "\u70b9\u51fb\u4e86\u6388\u6743\u9875\u9ed8\u8ba4\u5207\u6362\u5176\u4ed6\u767b\u5f55\u65b9\u5f0f");
                break;
            case "700000":
                Log.e("CustomViewConfig", "\u70b9\u51fb\u4e86\u6388\u6743\u9875\u9ed8\u8ba4\u8fd4\u56de\u6309\u94ae");
                config.authHelper.quitLoginPage();
                config.activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        Logger.log(4, "\u83b7\u53d6token\u5931\u8d25\uff1a" + ret, "OneKeyLoginActivity");
        OneKeyLoginActivity activity = (OneKeyLoginActivity)this.target;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.authHelper.hideLoginLoading();
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            ServiceLocator serviceLocator = ServiceLocator.getInstance(activity.getApplication());
            String json = tokenRet.toJsonString();
            BridgeHolder callbacks = (BridgeHolder)serviceLocator.callbacks;
            // With no registered callbacks, the failure is only logged.
            if (callbacks != null) {
                TokenFailure failure = new TokenFailure(json);
                ((LoginTokenResultSender)callbacks.primary).sendError(failure);
                return;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // Falls back to sending the raw result string when parsing or forwarding threw.
            sendUnreadToken(activity, ret);
        }
    }

    @Override
    public void onTokenSuccess(String ret) {
        // Only code 600000 delivers a token. It is posted as a BridgeTask to the Handler kept in
        // the callbacks' secondary holder, so it runs on that handler's thread. 600001 is only
        // logged, and other codes are dropped.
        OneKeyLoginActivity activity = (OneKeyLoginActivity)this.target;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Logger.log(4, "\u83b7\u53d6token\u6210\u529f\uff1a", "OneKeyLoginActivity");
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if ("600001".equals(tokenRet.getCode())) {
                Logger.log(2, "\u5524\u8d77\u6388\u6743\u9875\u6210\u529f\uff1a" + ret, "OneKeyLoginActivity");
            }
            if ("600000".equals(tokenRet.getCode())) {
                Logger.log(2, "\u83b7\u53d6token\u6210\u529f\uff1a", "OneKeyLoginActivity");
                ServiceLocator serviceLocator = ServiceLocator.getInstance(activity.getApplication());
                String token = tokenRet.getToken();
                BridgeHolder callbacks = (BridgeHolder)serviceLocator.callbacks;
                // No registered callbacks means the token is not delivered anywhere.
                if (callbacks != null) {
                    ((Handler)((BridgeHolder)callbacks.secondary).secondary).post(new BridgeTask(callbacks, 0, token));
                    return;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            sendUnreadToken(activity, ret);
        }
    }

    /** A token answer that can't be read or handed on still answers the login call, as an error. */
    private static void sendUnreadToken(OneKeyLoginActivity activity, String ret) {
        // Looks up callbacks the same way as the two token handlers and does nothing when none are
        // registered.
        BridgeHolder callbacks = (BridgeHolder)ServiceLocator.getInstance(activity.getApplication()).callbacks;
        if (callbacks != null) {
            ((LoginTokenResultSender)callbacks.primary).sendError(new TokenFailure(ret));
        }
    }

    public boolean onPerformAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public void handleResponse(int status, String response) {
        // Runs under the ServiceLocator's monitor so a reply and the clearing of the pending
        // request happen together. With no pending request, the reply is ignored. A status other
        // than 1 is reported as 410002 with the raw response as the message.
        synchronized (this.target) {
            if (((ServiceLocator)this.target).pending != null) {
                if (status == 1) {
                    try {
                        JSONObject json = new JSONObject(response);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        String data = json.optString("data");
                        String seq = json.optString("seq");
                        // Only code 100 carries encrypted data; any other code is reported as
                        // 410002 with the code and msg folded into the message.
                        if (code == 100) {
                            // The shared secret holds the key in its first half and the IV in its second half
                            String secret = SdkUtils.secretKey;
                            // The secret must hold at least 32 characters. A shorter one makes
                            // substring throw, and the outer catch reports it as an error.
                            String key = secret.substring(0, 16);
                            String iv = secret.substring(16, 32);
                            String content;
                            // The flag chooses between a byte cipher over decoded bytes and a
                            // string decrypt followed by URL decoding.
                            if (SdkUtils.useByteCipher) {
                                byte[] encrypted = SdkUtils.decodeBytes(data);
                                byte[] keyBytes = key.getBytes();
                                byte[] ivBytes = iv.getBytes();
                                byte[] plain = SdkUtils.cipher(keyBytes, ivBytes, encrypted, Cipher.DECRYPT_MODE);
                                content = new String(plain);
                            } else {
                                String decrypted;
                                try {
                                    decrypted = SdkUtils.decrypt(data, key, iv);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    // A failed string decrypt leaves null, which URLDecoder.decode
                                    // rejects with an exception that the outer catch reports.
                                    decrypted = null;
                                }
                                content = URLDecoder.decode(decrypted, "UTF-8");
                            }
                            if (!TextUtils.isEmpty(content)) {
                                SdkUtils.log(2, "\nmsg=" + msg + "\ncontent=" + content + "\nseq=" + seq + "\n");
                                CompatHolder pendingHolder = (CompatHolder)((ServiceLocator)this.target).pending;
                                try {
                                    // Sends resultCode 100 with the decrypted content parsed as a
                                    // JSON object, then clears the callback so later reports on
                                    // this holder are skipped.
                                    if (pendingHolder.target != null) {
                                        JSONObject result = new JSONObject();
                                        result.put("resultCode", 100);
                                        result.put("resultMsg", msg);
                                        result.put("seq", seq);
                                        if (!TextUtils.isEmpty(content)) {
                                            result.put("resultData", new JSONObject(content));
                                        } else {
                                            result.put("resultData", "");
                                        }
                                        ((ResultCallback)pendingHolder.target).onResult(result.toString());
                                        pendingHolder.target = null;
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    // If the content is not a JSON object or the callback throws,
                                    // the request is reported again as 410002 with the content as
                                    // data.
                                    pendingHolder.reportResult(410002, "\u5f02\u5e38" + exception.getMessage(), content, seq);
                                }
                            } else {
                                SdkUtils.log(2, "\nmsg=" + msg + "\ndata=" + data + "\nseq=" + seq + "\n");
                                ((CompatHolder)((ServiceLocator)this.target).pending).reportResult(410002, "\u6570\u636e\u5f02\u5e38", data, seq);
                            }
                        } else {
                            // For code -2, the configured APN name, when set, is appended to the
                            // message.
                            if (code == -2 && !TextUtils.isEmpty(SdkUtils.apnName)) {
                                msg = msg + "apn is " + SdkUtils.apnName;
                            }
                            SdkUtils.log(2, "\nmsg=" + msg + "\ndata=" + data + "\nseq=" + seq + "\n");
                            ((CompatHolder)((ServiceLocator)this.target).pending).reportResult(410002, "code:" + code + "msg:" + msg, data, seq);
                        }
                    } catch (Exception exception) {
                        SdkUtils.log(2, "\nresponse=" + response + "\n");
                        ((CompatHolder)((ServiceLocator)this.target).pending).reportResult(410002, "\u5f02\u5e38" + exception.getMessage(), response, "");
                    }
                } else {
                    SdkUtils.log(2, "\nresponse=" + response + "\n");
                    ((CompatHolder)((ServiceLocator)this.target).pending).reportResult(410002, response, "", "");
                }
                // Clears the pending request and stops its executor whatever the outcome, so a
                // later reply finds nothing pending.
                ServiceLocator serviceLocator = (ServiceLocator)this.target;
                serviceLocator.pending = null;
                try {
                    ExecutorService executor = (ScheduledExecutorService)serviceLocator.executor;
                    if (executor != null) {
                        executor.shutdownNow();
                        serviceLocator.executor = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Sends one JSON result to the ResultCallback held in target and then clears it, so a later
     * call on the same holder does nothing. If the callback throws, target stays set.
     */
    public void reportResult(int code, String msg, String data, String seq) {
        try {
            if (this.target != null) {
                JSONObject result = new JSONObject();
                result.put("resultCode", code);
                result.put("resultMsg", msg);
                result.put("resultData", data);
                result.put("seq", seq);
                ((ResultCallback)this.target).onResult(result.toString());
                this.target = null;
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public Flow getData() {
        return ((DataStoreSource)this.target).getData();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Adapts the collector, then collects from the wrapped flow. A suspension marker is passed
        // back so the coroutine can resume later; otherwise completion is reported as Unit.
        CollectorAdapter adapter = new CollectorAdapter(0, collector);
        Object result = ((Flow)this.target).collect(adapter, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // Only kind 9 prints its ContentInfo: case 9 falls through to the return after the switch.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 9: 

        }
        return "ContentInfoCompat{" + this.target + "}";
    }
}
