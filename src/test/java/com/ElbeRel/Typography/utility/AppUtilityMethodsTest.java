/*
 * Checks the AppUtilityMethods singleton against a live MainActivity under Robolectric. Each
 * effect is observed through shadows: started intents, the clipboard, installed packages,
 * connectivity, the input method and snackbars placed in the content view. Helpers such as
 * started, chooser and snackbar reduce each effect to one string, so every call is checked with a
 * single comparison. setUp clears FileProvider's root cache and builds a fresh activity before
 * every test.
 */
package com.ElbeRel.Typography.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ElbeRel.Typography.MainActivity;
import com.ElbeRel.Typography.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AppUtilityMethodsTest {
    /** Each share helper's name, its target package and its "not installed" text. */
    private static final String[][] APPS = {
            {"Instagram", "com.instagram.android", "Instagram is not installed"},
            {"Facebook", "com.facebook.katana", "Facebook is not installed"},
            {"WhatsApp", "com.whatsapp", "WhatsApp is not installed"},
            {"Twitter", "com.twitter.android", "Twitter is not installed"},
            {"Email", "com.google.android.gm", "Gmail is not installed"},
            {"Messanger", "com.google.android.apps.messaging", "Messages is not installed"},
            {"GooglePlus", "com.google.android.apps.plus", "Google+ is not installed"},
            {"Allo", "com.google.android.apps.fireball", "Allo is not installed"},
            {"Snapchat", "com.snapchat.android", "Snapchat is not installed"},
            {"Skype", "com.skype.raider", "Skype is not installed"}};
    /**
     * The same singleton serves every test; the activity or view each method needs is passed in on
     * every call.
     */
    private final AppUtilityMethods util = AppUtilityMethods.getInstance();
    private MainActivity activity;
    private ShadowActivity shadow;
    private ShadowPackageManager packages;
    private View button;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots for the life of the process; each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        packages = shadowOf(activity.getPackageManager());
        // The Gallery button is used only as an attached view that snackbars and share helpers can
        // anchor to.
        button = activity.findViewById(R.id.gallery);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Once a package is added to the shadow package manager, isAppInstalled reports it as
        // present.
        packages.installPackage(info);
    }

    /** The text of the snackbar on screen, or null when none is shown. */
    private String snackbar() {
        // Queued main-looper work runs first, so a snackbar that was posted is attached before the
        // content view is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // With an empty content view this is getChildAt(-1), which yields null; instanceof is then
        // false, so the helper returns null.
        View last = content.getChildAt(content.getChildCount() - 1);
        if (!(last instanceof Snackbar.SnackbarLayout)) {
            return null;
        }
        TextView text = (TextView) last.findViewById(android.support.design.R.id.snackbar_text);
        Button action = (Button) last.findViewById(android.support.design.R.id.snackbar_action);
        // The action is shown in brackets only when visible, as in "with action [undo]"; a plain
        // snackbar gives its text alone.
        return text.getText() + (action.getVisibility() == View.VISIBLE ? " [" + action.getText() + "]" : "");
    }

    /** The VIEW intent started last: its data and type. */
    private String started() {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString() + " " + intent.getType();
    }

    /** The chooser started last: its title, then the action, type, data and content it wraps. */
    private String chooser() {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Object content = inner.hasExtra(Intent.EXTRA_STREAM)
                ? inner.getParcelableExtra(Intent.EXTRA_STREAM) : inner.getStringExtra(Intent.EXTRA_TEXT);
        // substring(22) strips the 22-character "android.intent.action." prefix, leaving SEND or
        // SENDTO. Content is the stream extra when present, otherwise the text extra.
        return chooser.getStringExtra(Intent.EXTRA_TITLE) + "|" + inner.getAction().substring(22)
                + "|" + inner.getType() + "|" + inner.getDataString() + "|" + content;
    }

    /**
     * Column 0 of APPS completes the method name, so shareImageOnInstagram is found from
     * "Instagram". Renaming a share method means changing its row, or getMethod throws
     * NoSuchMethodException.
     */
    private boolean shareOn(String app, String path, View view) throws Exception {
        return (Boolean) AppUtilityMethods.class
                .getMethod("shareImageOn" + app, Context.class, String.class, View.class, String.class)
                .invoke(util, activity, path, view, "image/*");
    }

    @Test
    public void viewersGetTheFileWithItsType() {
        util.viewPhoto(activity, "/sdcard/a.jpg");
        assertEquals("file:///sdcard/a.jpg image/*", started());
        util.viewVideo(activity, "/sdcard/a.mp4");
        assertEquals("file:///sdcard/a.mp4 video/*", started());
        util.viewMusic(activity, "/sdcard/a.mp3");
        assertEquals("file:///sdcard/a.mp3 audio/*", started());
        util.installApk(activity, "/sdcard/a.apk");
        assertEquals("file:///sdcard/a.apk application/vnd.android.package-archive", started());
    }

    @Test
    public void shareToAnInstalledAppSendsAContentUri() throws Exception {
        // The file sits in the app's Photos folder. The expected Uri below shows that folder
        // served under the provider's "app" root.
        String path = new File(util.getFilePathOfPhotos(activity), "pic.jpg").getPath();
        for (String[] app : APPS) {
            // Installed packages accumulate across the loop. That does not matter here, because
            // each share targets only its own package.
            install(app[1]);
            assertTrue(app[0], shareOn(app[0], path, button));
            Intent send = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(app[1], send.getPackage());
            assertEquals("content://com.ElbeRel.Typography.myfileprovider/app/Photos/pic.jpg",
                    send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            // The mask checks just the read-permission bit, so other flags may also be set.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            assertEquals("Typography", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void shareToAMissingAppSaysSoOrShowsNothingWithoutAView() throws Exception {
        for (String[] app : APPS) {
            // Nothing is installed in this test, so every helper returns false and shows its own
            // text from column 2.
            assertFalse(app[0], shareOn(app[0], "/sdcard/pic.jpg", button));
            assertEquals(app[2], snackbar());
        }
        // A fresh activity gives a content view with no snackbar, so the null-view call can be
        // checked for showing and starting nothing.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(shareOn("Instagram", "/sdcard/pic.jpg", null));
        assertNull(snackbar());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void choosersWrapTheShares() {
        String pdf = new File(util.getFilePathOfApps(activity), "doc.pdf").getPath();
        String stream = "content://com.ElbeRel.Typography.myfileprovider/app/Apps/doc.pdf";
        util.shareImage(activity, pdf, null, "image/*");
        // The data is null because the file goes in the stream extra, and the given type is kept
        // even for a PDF path.
        assertEquals("Share using|SEND|image/*|null|" + stream, chooser());
        util.sharePDF(activity, pdf, null);
        // sharePDF sends the same stream but sets the type itself to application/pdf.
        assertEquals("Share using|SEND|application/pdf|null|" + stream, chooser());
        util.shareTextPlain(activity, "hello");
        assertEquals("Share using|SEND|text/plain|null|hello", chooser());
        util.shareUsingEmail(activity, "Hi", "Body", "a@b.c", "Mail us");
        // The address is percent-encoded in the mailto Uri, the body goes in the text extra, and
        // the last argument becomes the chooser title.
        assertEquals("Mail us|SENDTO|null|mailto:a%40b.c|Body", chooser());
    }

    @Test
    public void shareApkSendsTheInstalledApkToBluetooth() {
        util.shareApk(activity);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.android.bluetooth", send.getPackage());
        assertEquals("application/vnd.android.package-archive", send.getType());
        // The stream is a file Uri of the installed APK itself.
        assertEquals(Uri.fromFile(new File(activity.getApplicationInfo().sourceDir)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void storePagesOpenTheStoreAppOrFallBackToTheWeb() {
        // With activity checking on, only intents that resolve can start. The browser handles just
        // http and https, so market links fail and the helpers fall back to the web address.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        util.showAppInPlayStore(activity);
        assertEquals("http://play.google.com/store/apps/details?id=com.ElbeRel.Typography",
                shadow.getNextStartedActivity().getDataString());
        util.moreAppInPlayStore(activity, "ElbeRel");
        assertEquals("https://play.google.com/store/apps/developer?id=ElbeRel",
                shadow.getNextStartedActivity().getDataString());

        // Once the filter also accepts market, the store link resolves and is started directly
        // instead of the web fallback.
        web.addDataScheme("market");
        packages.addIntentFilterForActivity(browser, web);
        util.showAppInPlayStore(activity);
        assertEquals("market://details?id=com.ElbeRel.Typography", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void copyTextFillsTheClipboard() {
        util.copyText(activity, "copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void snackbarsShowTheirTextAndActionButNotWithoutAView() {
        util.showSnakeBar(button, "plain");
        assertEquals("plain", snackbar());
        util.showSnakeBar(button, "with action", "undo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        assertEquals("with action [undo]", snackbar());
        util.showSnakeBarIndefinite(button, "stays");
        // The indefinite variant adds an "ok" action of its own.
        assertEquals("stays [ok]", snackbar());
        util.showNoNetworkSnakeBar(button);
        assertEquals("No network connection", snackbar());

        // With a fresh activity and null views, none of the four calls leaves a snackbar.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        util.showSnakeBar(null, "plain");
        util.showSnakeBar(null, "with action", "undo", null);
        util.showSnakeBarIndefinite(null, "stays");
        util.showNoNetworkSnakeBar(null);
        assertNull(snackbar());
    }

    @Test
    public void networkIsOnlineOnlyWhenConnected() {
        // The default shadow network counts as connected, while a null context, a disconnected
        // network and no active network all give false.
        assertTrue(util.isNetworkOnline(activity));
        assertFalse(util.isNetworkOnline(null));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(util.isNetworkOnline(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(util.isNetworkOnline(activity));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceAndDisplayValuesComeFromTheRunningDevice() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", util.getDeviceId(activity));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, util.getDisplayMatrics(activity).widthPixels);
        assertEquals(activity.getSupportActionBar().getHeight(), util.getActionBarHeight(activity));
        // The xhdpi density is 2.0, so 16 dp gives 32 px.
        assertEquals(32, util.dipToPixels(activity, 16));
    }

    @Test
    public void formattingGivesTheCommentedTexts() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        // Fixing the zone and locale makes the formatted texts the same on every machine. The
        // finally block restores both, so later tests see the JVM defaults.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        try {
            // Zero gives "#" from all three formatters rather than a 1970 date.
            assertEquals("#", util.getDateFromSec(0));
            assertEquals("#", util.getDateFromMilliSec(0));
            assertEquals("#", util.getDateTimeFromMilliSec(0));
            // 1,500,000,000 seconds is 14 July 2017 at 02:40:00 UTC. getDateFromSec takes seconds,
            // while the other two take milliseconds.
            assertEquals("Jul 14,2017", util.getDateFromSec(1500000000L));
            assertEquals("Jul 14,2017", util.getDateFromMilliSec(1500000000000L));
            assertEquals("Jul 14,2017  02:40:00", util.getDateTimeFromMilliSec(1500000000000L));
            // This value is twelve hours later, and "14:40:00" shows a 24-hour clock; two spaces
            // separate the date from the time.
            assertEquals("Jul 14,2017  14:40:00", util.getDateTimeFromMilliSec(1500043200000L));

            assertEquals("512.0 B", util.getHumanReadableSize(512));
            // Sizes are scaled by 1024 and shown to one decimal place: 1536 is 1.5 KB, 3145728 is
            // 3×1024² and 2147483648 is 2×1024³.
            assertEquals("1.5 KB", util.getHumanReadableSize(1536));
            assertEquals("3.0 MB", util.getHumanReadableSize(3145728));
            assertEquals("2.0 GB", util.getHumanReadableSize(2147483648L));

            // Anything under one second shows as dashes. 3725000 ms splits into 1 h, 2 min and 5
            // s.
            assertEquals("--:--:--", util.convertMillisecondsToHours(999));
            assertEquals("00:00:59", util.convertMillisecondsToHours(59000));
            assertEquals("00:01:00", util.convertMillisecondsToHours(60000));
            assertEquals("01:00:00", util.convertMillisecondsToHours(3600000));
            assertEquals("01:02:05", util.convertMillisecondsToHours(3725000));
        } finally {
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    @Test
    public void fileKindsGoBySuffix() {
        assertTrue(util.isPhoto("a.jpg") && util.isPhoto("a.jpeg") && util.isPhoto("a.png") && util.isPhoto("a.gif"));
        assertTrue(util.isVideo("a.mp4") && util.isVideo("a.3gp") && util.isVideo("a.mkv"));
        assertTrue(util.isMusic("a.mp3") && util.isMusic("a.mp2") && util.isMusic("a.wav") && util.isMusic("a.aac"));
        // "jpg.txt" is false, which shows the check is on the ending, not on whether the name
        // merely contains the extension.
        assertFalse(util.isPhoto("a.mp4") || util.isVideo("a.mp3") || util.isMusic("a.jpg") || util.isPhoto("jpg.txt"));
    }

    @Test
    public void appFoldersAreMadeUnderExternalStorageAndCounted() throws Exception {
        File photos = util.getFilePathOfPhotos(activity);
        // The folder is created on first call, so it exists before any file is counted.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Typography/Photos"), photos);
        assertTrue(photos.isDirectory());
        assertEquals(0, util.getReceivedPhotosCount(activity));
        assertTrue(new File(photos, "a.jpg").createNewFile() && new File(photos, "b.png").createNewFile());
        assertEquals(2, util.getReceivedPhotosCount(activity));

        // A file where the folder should be cannot be listed.
        assertTrue(new File(photos.getParentFile(), "Music").createNewFile());
        // The count is expected to be 0 rather than an exception when the folder cannot be listed.
        assertEquals(0, util.getReceivedMusicCount(activity));
    }

    @Test
    public void keyboardShowsAndHides() {
        // The field is attached to the content view before the keyboard calls are made.
        EditText edit = new EditText(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        util.showKeyboard(activity, edit);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        util.hideKeyboard(activity, edit);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void animateShowsTheViewSlidingByItsHeight() {
        button.setVisibility(View.GONE);
        util.animate(button);
        // A view that was gone must end up visible, with a translate animation lasting 500 ms.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.getAnimation() instanceof TranslateAnimation);
        assertEquals(500, button.getAnimation().getDuration());
    }

    @Test
    public void randIntCoversBothEnds() {
        Set<Integer> seen = new HashSet<>();
        // Three hundred draws over three values make missing any one of them vanishingly unlikely,
        // with odds of about (2/3)^300, so both ends are shown to be inclusive.
        for (int i = 0; i < 300; i++) {
            seen.add(util.randInt(3, 5));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);
    }

    @Test
    public void isAppInstalledOnlyForInstalledPackages() {
        // Before install the package is unknown, so the same call first gives false and then true.
        assertFalse(util.isAppInstalled(activity, "com.whatsapp"));
        install("com.whatsapp");
        assertTrue(util.isAppInstalled(activity, "com.whatsapp"));
    }
}
