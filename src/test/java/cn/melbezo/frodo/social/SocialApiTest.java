/*
 * Runs the SocialApi singleton under Robolectric: handler registration and dispatch, share
 * handlers that build chooser and direct intents, cached install and support checks, the EventBus
 * callback, default share bitmaps, the share content provider and the OpenLoginManager login
 * flows. SocialApi.INSTANCE keeps its registries in static maps, so setUp empties them before each
 * test. Rec records share results, login results and auth-filter passes, and each test checks the
 * order of events by comparing its log. Started activities are read back from the shadow activity,
 * newest first.
 */
package cn.melbezo.frodo.social;

import static cn.melbezo.frodo.social.SocialPlatform.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.res.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;
import cn.melbezo.frodo.social.auth.OpenLoginManager;
import cn.melbezo.frodo.social.auth.api.entity.AuthParameter;
import cn.melbezo.frodo.social.auth.listener.*;
import cn.melbezo.frodo.social.sdk.*;
import cn.melbezo.frodo.social.share.ShareListener;
import cn.melbezo.frodo.social.share.entity.*;
import cn.melbezo.frodo.social.share.instagram.*;
import cn.melbezo.frodo.social.share.line.LineShare;
import cn.melbezo.frodo.social.share.sms.SmsShare;
import cn.melbezo.frodo.social.share.snapchat.SnapChatShare;
import cn.melbezo.frodo.social.share.telegram.TelegramShare;
import cn.melbezo.frodo.social.share.whatapp.WhatsAppShare;
import java.io.*;
import java.lang.reflect.*;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.BiConsumer;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.greenrobot.eventbus.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialApiTest {
    /**
     * One interface type for the proxy handlers, so a single object can be registered as an SSO
     * handler and as a share handler.
     */
    interface Both extends SSOHandler, ShareHandler {}

    private final SocialApi api = SocialApi.INSTANCE;
    /**
     * Serves as share listener, login listener and auth filter at once; manager is built with it
     * as its filter.
     */
    private final Rec rec = new Rec();
    private final Uri img = Uri.parse("content://p/i.png"), vid = Uri.parse("content://p/v.mp4");
    private final OpenLoginManager manager = new OpenLoginManager(rec);
    /**
     * Filled in setUp; mid 7 appears in every expected login JSON, and version plus did, "1.2d9",
     * is hashed into the userdata key.
     */
    private final AuthParameter param = new AuthParameter();
    private Activity activity;
    private Object event;

    @Before
    public void setUp() throws Exception {
        // Empties the four static registries, mAppInstalled among them, so no handler, meta or
        // cached support answer carries over from an earlier test; a renamed field makes
        // getDeclaredField throw and every test fail in setup.
        for (String n : new String[]{"mMetas", "mMapSSOHandler", "mMapShareHandler", "mAppInstalled"}) registry(n).clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        param.mid = 7;
        param.version = "1.2";
        param.did = "d9";
    }

    /**
     * Reads a static field with a null receiver and returns the live map, so clear and remove here
     * change SocialApi itself.
     */
    private static Map<?, ?> registry(String name) throws Exception {
        Field f = SocialApi.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<?, ?>) f.get(null);
    }

    private static SocialMeta meta(SocialPlatform p) {
        // The app id is the platform name plus App, for example TelegramApp; the login tests
        // expect it back as openkey, such as QQApp.
        return new SocialMeta(p, p + "App", "", "");
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The package is installed in the shadow package manager, which is what isApkInstalled
        // sees.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The newest chooser's send intent (Robolectric hands back the newest first). */
    private Intent chooser() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk back
        // through older starts.
        Intent c = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; this returns that inner intent.
        return c.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private List<Object> send() {
        Intent i = chooser();
        // Order is package, MIME type, text and stream, matching the expected lists in the share
        // tests.
        return asList(i.getPackage(), i.getType(), i.getStringExtra(Intent.EXTRA_TEXT), i.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static ShareWebMedia web(String description, String url) {
        // Only description and page URL are set; the Telegram test expects them joined as
        // "description\nurl".
        var web = new ShareWebMedia(null);
        web.setDescription(description);
        web.setWebPageUrl(url);
        return web;
    }

    /** Without the share_icon.png asset. */
    static Context noAssets(Context base, String packageName) {
        // System assets lack share_icon.png; with the activity's own package name the test then
        // gets the app icon back, and with no.such.app a blank bitmap.
        return new ContextWrapper(base) {
            public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
            public String getPackageName() { return packageName; }
        };
    }

    public static class NoAssetActivity extends Activity {
        /**
         * Gives share handlers an application context without the asset, which the refusal test
         * expects to end in "Lack of default shared images".
         */
        public Context getApplicationContext() { return noAssets(super.getApplicationContext(), getPackageName()); }
    }

    /** Logs each call; authorize answers as the platform SDK would. */
    static Both handler(List<String> log, boolean installed, BiConsumer<SocialPlatform, AuthListener> sdk) {
        // Every call is logged by name; authorize hands its platform and listener (second and
        // third arguments) to sdk, boolean methods answer installed and all others return null.
        return (Both) Proxy.newProxyInstance(Both.class.getClassLoader(), new Class<?>[]{Both.class}, (p, m, a) -> {
            log.add(m.getName());
            if (m.getName().equals("authorize")) sdk.accept((SocialPlatform) a[1], (AuthListener) a[2]);
            return m.getReturnType() == boolean.class ? installed : null;
        });
    }

    private void sdk(SocialPlatform p, BiConsumer<SocialPlatform, AuthListener> answer) {
        // Registers an SSO handler that reports installed and answers authorize through answer;
        // its call log is thrown away.
        api.registerSSOHandler(meta(p), handler(new ArrayList<>(), true, answer));
    }

    /** Logs what listeners hear; as a filter it passes the params on. */
    static final class Rec implements ShareListener, OnLoginListener, AuthRequestFilter {
        final List<String> log = new ArrayList<>();
        JSONObject json;

        public void onCancel(SocialPlatform p) {}
        public void onComplete(SocialPlatform p) { log.add("complete " + p); }
        public void onError(SocialPlatform p, SocialException e) { log.add("error " + p + " " + e.getMessage()); }
        public void onStart(SocialPlatform p) {}
        public void onSuccess(SocialPlatform p, JSONObject r) { json = r; log.add("success " + p); }
        public void onFailed(SocialPlatform p, Throwable t) { log.add("failed " + p + " " + t.getMessage()); }
        /**
         * As a filter it logs and passes data unchanged to onSuccess, so a filtered QQ login logs
         * "filter QQ" then "success QQ".
         */
        public void doRequestAuth(SocialPlatform p, JSONObject data, OnLoginListener l) { log.add("filter " + p); l.onSuccess(p, data); }
    }

    @Test
    public void webShareToTelegramStartsAChooser() {
        api.registerShareHandler(meta(Telegram), new TelegramShare());
        // With no listener only the started chooser is checked: the text is description and URL on
        // two lines, and no stream is attached.
        api.doShare(activity, Telegram, web("description", "url"), null);
        assertEquals(asList("org.telegram.messenger", "text/plain", "description\nurl", null), send());
    }

    @Test
    public void handlersAreRegisteredInitializedAndCalledBack() {
        List<String> sso = new ArrayList<>(), share = new ArrayList<>();
        Both login = handler(sso, true, null), sharer = handler(share, true, null);
        api.registerSSOHandler(meta(QQ), login);
        api.registerShareHandler(meta(Telegram), sharer);
        assertSame(login, api.getSSOHandler(QQ));
        assertSame(sharer, api.getShareHandler(Telegram));
        assertEquals("TelegramApp", api.getSocialMeta(Telegram).getAppId());
        api.initializeShare(activity.getApplication());
        // initializeShare reached only the share handler; the SSO log is still empty here.
        assertEquals(asList(asList(), asList("initialize")), asList(sso, share));
        api.initializeAuth(activity.getApplication());
        // onActivityResult, onNewIntent and onDestroy reach both kinds of handler, since the two
        // logs end up equal.
        api.onActivityResult(1, 2, null);
        api.onNewIntent(new Intent(), rec);
        api.onDestroy();
        assertEquals(asList("initialize", "onActivityResult", "onNewIntent", "onDestroy"), sso);
        assertEquals(sso, share);
    }

    @Test
    public void textImageAndVideoGoToAChooserForThePlatform() {
        api.registerShareHandler(meta(WhatsApp), new WhatsAppShare());
        api.registerShareHandler(meta(Snapchat), new SnapChatShare());
        api.registerShareHandler(meta(InsMedia), new InstagramShare());
        var text = new ShareTextMedia(null);
        text.setText("hi");
        var image = new ShareImageMedia(null);
        image.setText("Hi");
        image.setDescription("Look");
        image.setImageUri(img);
        var video = new ShareVideoMedia(null);
        video.setText("Hi");
        video.setShareURL("u");
        video.setVideoUri(vid);
        api.doShare(activity, WhatsApp, text, rec);
        api.doShare(activity, Snapchat, image, rec);
        api.doShare(activity, InsMedia, video, rec);
        // Music and emoji media on WhatsApp start no activity and log neither completion nor
        // error, as the checks below show.
        api.doShare(activity, WhatsApp, new ShareMusicMedia(null), rec);
        api.doShare(activity, WhatsApp, new ShareEmojiMedia(null), rec);
        // Popped newest first, so the Instagram video comes before Snapchat and WhatsApp; the
        // texts show each handler's layout, for example text Hi and description Look become
        // "Hi\nLook\n" for the image.
        assertEquals(asList("com.instagram.android", "video/*", "Hi\nu\n\n", vid), send());
        assertEquals(asList("com.snapchat.android", "image/*", "Hi\nLook\n", img), send());
        assertEquals(asList("com.whatsapp", "text/plain", "hi", null), send());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(asList("complete WhatsApp", "complete Snapchat", "complete InsMedia"), rec.log);
    }

    @Test
    public void shareRefusalsReachTheListener() {
        var text = new ShareTextMedia(null);
        // Before Telegram is registered the share is refused for lack of platform authentication.
        api.doShare(activity, Telegram, text, rec);
        api.registerShareHandler(meta(Telegram), new TelegramShare());
        // The application context of NoAssetActivity has no default image asset, which gives the
        // second error.
        api.doShare(Robolectric.buildActivity(NoAssetActivity.class).setup().get(), Telegram, text, rec);
        activity.finish();
        // A finished activity makes the third share fail with "Page closed"; none of the three
        // starts an activity on activity.
        api.doShare(activity, Telegram, text, rec);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(asList("error Telegram Lack of platform authentication for use",
                "error Telegram Lack of default shared images", "error Telegram Page closed"), rec.log);
    }

    @Test
    public void storyShareOpensTheComposerOrFails() throws Exception {
        String story = "com.instagram.share.ADD_TO_STORY";
        api.registerShareHandler(meta(InsStory), new InstagramStoryShare());
        var image = new ShareImageMedia(null);
        // An image without a URI, then one with a URI while no activity handles ADD_TO_STORY;
        // these two calls are the ones expected to log the share-failed errors.
        api.doShare(activity, InsStory, image, rec);
        image.setImageUri(img);
        api.doShare(activity, InsStory, image, rec);
        var composer = new ComponentName("com.instagram.android", "Story");
        var filter = new IntentFilter(story, "image/*");
        filter.addDataType("video/*");
        // A component with a filter for both image and video types lets the two later shares
        // resolve and start through startActivityForResult.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(composer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(composer, filter);
        var video = new ShareVideoMedia(null);
        video.setVideoUri(vid);
        api.doShare(activity, InsStory, image, rec);
        api.doShare(activity, InsStory, video, rec);
        // Read newest first, so the video share is checked before the image; each intent carries
        // the story action, the media URI as data and a wildcard type.
        for (String uriAndType : new String[]{"content://p/v.mp4 video/*", "content://p/i.png image/*"}) {
            Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(story + " " + uriAndType, i.getAction() + " " + i.getData() + " " + i.getType());
        }
        assertEquals(Collections.nCopies(2, "error InsStory Sorry! Share failed"), rec.log);
    }

    @Test
    public void lineWebOpensTheChooserThenALineMessage() {
        api.registerShareHandler(meta(Line), new LineShare());
        api.doShare(activity, Line, web("Read me", "https://a.b/c?d=1"), rec);
        // The newest start is the Line message, whose URL carries description and link
        // form-encoded, space as + and :, /, ? and = percent-escaped; the older start is the
        // chooser pinned to the Line package.
        assertEquals("line://msg/text/Read+me+https%3A%2F%2Fa.b%2Fc%3Fd%3D1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("jp.naver.line.android", chooser().getPackage());
    }

    @Test
    public void smsWebIsPinnedToMmsOnlyWhenInstalled() {
        api.registerShareHandler(meta(SMS), new SmsShare());
        // The first share runs before com.android.mms is installed, the second after.
        api.doShare(activity, SMS, web("Hi", "u"), rec);
        install("com.android.mms");
        api.doShare(activity, SMS, web("Hi", "u"), rec);
        // Newest first: the share made after installing is pinned to the mms package, the earlier
        // one has no package; both use SENDTO with smsto: and put description and URL in sms_body.
        for (String pkg : new String[]{"com.android.mms", null}) {
            Intent i = chooser();
            assertEquals(asList(Intent.ACTION_SENDTO, "smsto:", "Hi\nu", pkg), asList(i.getAction(), i.getDataString(), i.getStringExtra("sms_body"), i.getPackage()));
        }
    }

    @Test
    public void supportChecksAreCachedPerPlatform() {
        install("org.telegram.messenger");
        // Install state follows the package manager; SMS share and Facebook auth answer true with
        // nothing registered, while Telegram share is false before its handler is registered,
        // although the app is installed.
        assertEquals(asList(true, false, true, true, false), asList(api.isApkInstalled(activity, "org.telegram.messenger"),
                api.isApkInstalled(activity, "com.whatsapp"),
                api.isShareSupport(activity, SMS), api.isAuthSupport(activity, Facebook), api.isShareSupport(activity, Telegram)));
        api.registerShareHandler(meta(Telegram), new TelegramShare());
        assertTrue(api.isShareSupport(activity, Telegram));
        // After the package is removed, Telegram share and auth still answer true, which the test
        // treats as answers cached for the platform.
        shadowOf(activity.getPackageManager()).deletePackage("org.telegram.messenger");
        assertTrue(api.isShareSupport(activity, Telegram) && api.isAuthSupport(activity, Telegram));
        List<String> log = new ArrayList<>();
        api.registerSSOHandler(meta(WeChat), handler(log, false, null));
        // Both WeChat calls run, because the first is false, yet isInstalled is logged once, so
        // the second answer comes from the cache.
        assertFalse(api.isAuthSupport(activity, WeChat) || api.isAuthSupport(activity, WeChat));
        assertEquals(asList("isInstalled"), log);
    }


    /**
     * EventBus subscriber that keeps the event so the test can compare it by identity.
     */
    @Subscribe
    public void onEvent(MiniProgramEvent e) {
        event = e;
    }

    @Test
    public void thirdCallbackPostsToEventBus() {
        MiniProgramEvent e = new MiniProgramEvent(new JSONObject());
        var bus = EventBus.getDefault();
        // Registered only around thirdCallback; checking right after the call relies on delivery
        // in the posting thread, EventBus's default mode.
        bus.register(this);
        api.thirdCallback(e);
        bus.unregister(this);
        assertSame(e, event);
    }

    @Test
    public void defaultBitmapFallsBackFromAssetToAppIconToBlank() {
        var h = new TelegramShare();
        Bitmap icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        shadowOf(activity.getPackageManager()).setApplicationIcon(activity.getPackageName(), new BitmapDrawable(activity.getResources(), icon));
        Bitmap asset = h.defaultBitmap(activity), blank = h.defaultBitmap(noAssets(activity, "no.such.app"));
        // The bundled asset gives a bitmap 48 pixels wide with the expected first pixel.
        assertEquals(asList(48, 0xff2196f3), asList(asset.getWidth(), asset.getPixel(0, 0)));
        // Without the asset but with the activity's own package, the icon set above comes back as
        // the same object.
        assertSame(icon, h.defaultBitmap(noAssets(activity, activity.getPackageName())));
        // With no asset and an unknown package, a 24-pixel RGB_565 bitmap is made instead.
        assertEquals(asList(24, Bitmap.Config.RGB_565), asList(blank.getWidth(), blank.getConfig()));
        // A ColorDrawable has no size of its own, and the result is a 1 by 1 bitmap in its colour.
        Bitmap red = h.drawableToBitmap(new ColorDrawable(Color.RED));
        assertEquals(asList(1, Color.RED), asList(red.getWidth(), red.getPixel(0, 0)));
    }

    @Test
    public void shareProviderServesCacheFilesReadOnly() throws Exception {
        var file = new File(activity.getCacheDir(), "share/a.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "hello".getBytes());
        ContentResolver cr = activity.getContentResolver();
        String root = "content://cn.melbezo.frodo.social.shareprovider/";
        Uri uri = Uri.parse(root + "share/a.txt");
        try (Cursor c = cr.query(uri, new String[]{OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME}, null, null, null);
             InputStream in = cr.openInputStream(uri)) {
            c.moveToFirst();
            // Size is the 5 bytes of hello, the name is the last path segment and the type is
            // text/plain for the .txt file.
            assertEquals(asList(5L, "a.txt", "text/plain", "hello"), asList(c.getLong(0), c.getString(1), cr.getType(uri), new String(in.readAllBytes())));
        }
        // Writes are refused: insert throws instead of adding a row.
        assertThrows(UnsupportedOperationException.class, () -> cr.insert(uri, new ContentValues()));
    }

    @Test
    public void loginGoesThroughTheFilterAndAuthStraightToTheListener() throws Exception {
        JSONObject qq = new JSONObject("{openid:'o1',access_token:'t1',unionid:'u1',code:'c1'}"), weChat = new JSONObject("{code:'wc'}"),
                weiBo = new JSONObject("{uid:'w1',access_token:'wt',code:'wbc'}");
        sdk(QQ, (p, l) -> l.onComplete(p, qq));
        sdk(WeChat, (p, l) -> l.onComplete(p, weChat));
        sdk(WeiBo, (p, l) -> l.onComplete(p, weiBo));
        // login passes the QQ result through the filter (rec), which then reports success with the
        // built JSON.
        manager.login(activity, param, QQ, rec);
        // userdata is taken out first because it is ciphertext; the rest is compared as exact JSON
        // text, so key order matters.
        String userdata = (String) rec.json.remove("userdata");
        assertEquals("{\"mid\":7,\"opentype\":1,\"openid\":\"o1\",\"openkey\":\"QQApp\",\"code\":\"c1\",\"unionid\":\"u1\",\"access_token\":\"t1\"}", rec.json.toString());
        // The key is the MD5 of version plus did, "1.2" + "d9", as 32 zero-padded lowercase hex
        // characters whose 32 bytes make an AES-256 key.
        byte[] key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("1.2d9".getBytes()))).getBytes();
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertEquals(qq.toString(), new String(aes.doFinal(Base64.decode(userdata, Base64.DEFAULT))));
        // auth skips the filter, as the log shows no filter entry for WeChat or WeiBo; opentype is
        // 2 for WeChat and 3 for WeiBo against 1 for QQ.
        manager.auth(activity, param, WeChat, rec);
        assertEquals("{\"mid\":7,\"opentype\":2,\"openkey\":\"WeChatApp\",\"code\":\"wc\"}", rec.json.toString());
        manager.auth(activity, param, WeiBo, rec);
        assertEquals("{\"mid\":7,\"opentype\":3,\"openid\":\"w1\",\"openkey\":\"WeiBoApp\",\"code\":\"wbc\",\"access_token\":\"wt\"}", rec.json.toString());
        assertEquals(asList("filter QQ", "success QQ", "success WeChat", "success WeiBo"), rec.log);
    }

    @Test
    public void loginFailuresEndInOnFailed() throws Exception {
        sdk(QQ, (p, l) -> l.onCancel(p));
        sdk(WeChat, (p, l) -> l.onError(p, "denied"));
        sdk(WeiBo, (p, l) -> l.onError(p, "denied"));
        // QQ cancels, WeChat and WeiBo report an error, and Google has neither handler nor meta.
        for (SocialPlatform p : new SocialPlatform[]{QQ, WeChat, WeiBo, Google}) manager.login(activity, param, p, rec);
        JSONObject answer = new JSONObject();
        sdk(QQ, (p, l) -> l.onComplete(p, answer));
        // QQ now has a handler but no meta, which the last expected message reports as ",meta is
        // null".
        registry("mMetas").remove(QQ);
        manager.login(activity, param, QQ, rec);
        // WeChat's error text is prefixed with auth_error and a colon, while WeiBo's arrives bare.
        assertEquals(asList("failed QQ " + activity.getString(R.string.hint_cancel_login),
                "failed WeChat " + activity.getString(R.string.auth_error) + ":denied", "failed WeiBo denied",
                "failed Google " + activity.getString(R.string.hint_unsupport_type),
                "failed QQ " + activity.getString(R.string.hint_unsupport_login_type) + ",meta is null"), rec.log);
    }

    @Test
    public void oneKeyLoginSendsTheTokenToTheFilter() {
        JSONObject[] sent = new JSONObject[1];
        // A filter that records the request data and then refuses it.
        new OpenLoginManager((p, data, l) -> {
            sent[0] = data;
            l.onFailed(p, new SocialException("refused"));
        }).doOneKeyOpenLoginTask(param, "tok", rec);
        // One-key login sends opentype 10 with the token as access_token, and the filter's failure
        // reaches the listener under OneKey.
        assertEquals("{\"mid\":7,\"opentype\":10,\"access_token\":\"tok\"}", sent[0].toString());
        assertEquals(asList("failed OneKey refused"), rec.log);
    }

    @Test
    public void modelRules() {
        // 16 maps to QQ, but 16 | 32 = 48 matches no single type and gives None.
        assertEquals(asList(LoginType.QQ, LoginType.None), asList(LoginType.Companion.valueOf(16), LoginType.Companion.valueOf(16 | 32)));
        var info = new PhoneInfo();
        info.phoneNumber = "138";
        info.vendor = "cmcc";
        // A known vendor code is replaced by its display name; a phone number alone makes the info
        // valid, while the protocol is not yet valid.
        assertEquals(asList("\u4e2d\u56fd\u79fb\u52a8", true, false), asList(info.getVendorParsed(), info.isValid(), info.isProtocolValid()));
        info.vendor = "x";
        info.protocolName = info.protocolUrl = "u";
        // An unknown vendor passes through unchanged, and setting both protocol name and URL makes
        // the protocol valid.
        assertEquals(asList("x", true), asList(info.getVendorParsed(), info.isProtocolValid()));
        var io = new IOException("io");
        var e = new SocialException(io);
        // Built from an IOException, the exception takes its message "io" but keeps no cause.
        assertEquals(asList("io", null), asList(e.getMessage(), e.getCause()));
    }
}
