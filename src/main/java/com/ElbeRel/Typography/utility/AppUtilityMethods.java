/*
 * Groups app-wide helpers behind one lazily created instance. These include intents that view
 * files, pick media, capture photos, open store pages and share content, plus formatting,
 * storage-folder and small UI helpers. Many launchers cast the given Context to MainActivity, so
 * they work only from that activity. The pick and capture methods deliver their results to its
 * onActivityResult under the request-code constants declared here. Each per-target share method
 * checks with isAppInstalled that its fixed package exists. It then hands off to shareImage, or
 * shows a Snackbar through showSnakeBar.
 */
package com.ElbeRel.Typography.utility;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ElbeRel.Typography.MainActivity;
import com.ElbeRel.Typography.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * AppUtilityMethods class provide many app related functions like get device Id,share apk, share image,
 * install apk, show keyboard ,hide keyboard.
 *
 *
 */
public class AppUtilityMethods {

    /**
     * Holds the single instance; set on the first getInstance call.
     */
    private static AppUtilityMethods utility;
    /**
     * Request code that openGalleryVideo passes; the activity's onActivityResult must compare
     * against this same value, and the four codes must stay distinct.
     */
    public static final int RESULT_LOAD_IMAGE = 201;
    /**
     * Request code used by openGallery for a single image pick.
     */
    public static final int RESULT_LOAD_IMAGE_PHOTO = 210;
    /**
     * Request code used by openCamera; the photo itself lands at the URI that openCamera returns.
     */
    public static final int LOAD_IMG_CAMERA = 202;
    /**
     * Request code used by openGalleryForMultiImageSelect.
     */
    public static final int RESULT_LOAD_MULTI_IMAGE = 203;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppUtilityMethods getInstance() {
        if (utility == null) {
            utility = new AppUtilityMethods();
        }
        return utility;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AppUtilityMethods() {

    }


    /**
     * getDeviceId method provide android id of device
     * @param context <p>Context instance</p>
     * @return android unique  aal id
     */
    public String getDeviceId(Context context) {
        // Reads ANDROID_ID from Settings.Secure through the context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * shareApk method share application
     * @param context <p>Context instance</p>
     */
    public void shareApk(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // Looks up this app's own ApplicationInfo; flag 0 asks for no extra data, and
            // sourceDir is the path of the installed APK file.
            ai = pm.getApplicationInfo( context
                    .getPackageName(), 0);
            File file = new File(ai.sourceDir);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/vnd.android.package-archive");
            // The APK goes out as a plain file URI, not through FileProvider as in shareImage.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            //blue tooth
            /** this below line is used for only share through blue tooth otherwise not for share more options **/
            intent.setPackage("com.android.bluetooth");
            // Any failure, including no activity for the intent, is caught below and only logged.
            context.startActivity(intent);

        } catch (Exception e) {
            Log.e("ShareApp", e.getMessage());

        }
    }




    // open photo for view
    public void viewPhoto(Context context, String path) {
        // viewPhoto, viewVideo and viewMusic differ only in MIME type: each builds an ACTION_VIEW
        // intent on a file URI and catches every launch failure, including a Context that is not a
        // MainActivity.
        Intent I = new Intent();
        I.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        I.setDataAndType(Uri.fromFile(file), "image/*");
        try {
            ((MainActivity) context).startActivity(I);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * installApk method install application into device
     * @param context <p> context instance</p>
     * @param path  <p>path of apk</p>
     */
    public void installApk(Context context, String path) {
        Intent I = new Intent();
        I.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        // Like viewPhoto but with the APK MIME type and FLAG_ACTIVITY_NEW_TASK, so the installer
        // starts in its own task.
        I.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        I.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ((MainActivity) context).startActivity(I);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // open video for view
    public void viewVideo(Context context, String path) {
        Intent I = new Intent();
        I.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        I.setDataAndType(Uri.fromFile(file), "video/*");
        try {
            ((MainActivity) context).startActivity(I);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // open music for play
    public void viewMusic(Context context, String path) {
        Intent I = new Intent();
        I.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        I.setDataAndType(Uri.fromFile(file), "audio/*");
        try {
            ((MainActivity) context).startActivity(I);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openGallery(final Context context) {
        // ACTION_PICK on the external images collection lets the user choose one image; the chosen
        // URI comes back in onActivityResult under RESULT_LOAD_IMAGE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            ((MainActivity) context).startActivityForResult(intent, RESULT_LOAD_IMAGE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void  openGalleryVideo(final Context mContext) {
        // Uses ACTION_GET_CONTENT through a chooser and returns under RESULT_LOAD_IMAGE; there is
        // no try block here, so a launch failure or a Context that is not a MainActivity throws to
        // the caller.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((MainActivity) mContext).startActivityForResult(Intent.createChooser(intent, "Select Video"), RESULT_LOAD_IMAGE);
    }


    public void  openGalleryForMultiImageSelect(final Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images, normally as ClipData on the
        // result intent.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // When the fixed package is installed the intent is bound to it; otherwise any app able to
        // handle ACTION_PICK may answer.
        if(isAppInstalled(context,"com.google.android.apps.photos"))
            intent.setPackage("com.google.android.apps.photos");
        try {
            ((MainActivity) context).startActivityForResult(intent, RESULT_LOAD_MULTI_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Uri openCamera(final Context context) {

        Uri mCapturedImageURI;
        // A MediaStore row is inserted first so the camera app writes the full-size photo to that
        // URI, passed as EXTRA_OUTPUT, instead of returning only a thumbnail.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New_Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,context.getString(R.string.app_name));
        mCapturedImageURI = context.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        try {
            ((MainActivity) context).startActivityForResult(intent, LOAD_IMG_CAMERA);
        } catch (ActivityNotFoundException e) {
            // Do nothing for now
            e.printStackTrace();
            // A null return means no camera activity was found; on success the caller must keep
            // the returned URI to read the photo once LOAD_IMG_CAMERA comes back.
            return null;
        }

        return mCapturedImageURI;
    }


    /**
     * Each shareImageOn method follows this pattern with its own fixed package and not-installed
     * message. If isAppInstalled finds the package, shareImage targets it and true is returned;
     * otherwise a short Snackbar is shown and false is returned. True means only that the send was
     * attempted, since shareImage catches a missing activity itself.
     */
    public boolean  shareImageOnInstagram(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.instagram.android")) {
            shareImage(context,path, "com.instagram.android",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.instagram_not_installed));
            return false;
        }
    }

    public boolean  shareImageOnFacebook(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.facebook.katana")) {
            shareImage(context,path, "com.facebook.katana",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.facebook_not_installed));
            return false;
        }
    }

    public boolean   shareImageOnWhatsApp(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.whatsapp")) {
            shareImage(context,path, "com.whatsapp",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.whatsapp_not_installed));
            return false;
        }
    }


    public boolean  shareImageOnTwitter(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.twitter.android")) {
            shareImage(context,path, "com.twitter.android",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.twitter_not_installed));
            return false;
        }
    }

    public boolean   shareImageOnEmail(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.google.android.gm")) {
            shareImage(context,path, "com.google.android.gm",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.gmail_not_installed));
            return false;
        }
    }


    public boolean  shareImageOnMessanger(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.google.android.apps.messaging")) {
            shareImage(context,path, "com.google.android.apps.messaging",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.messanger_not_installed));
            return false;
        }
    }


    public boolean  shareImageOnGooglePlus(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.google.android.apps.plus")) {
            shareImage(context,path, "com.google.android.apps.plus",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.googleplus_not_installed));
            return false;
        }
    }

    public boolean  shareImageOnAllo(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.google.android.apps.fireball")) {
            shareImage(context,path, "com.google.android.apps.fireball",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.allo_not_installed));
            return false;
        }
    }


    public boolean shareImageOnSnapchat(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.snapchat.android")) {
            shareImage(context,path, "com.snapchat.android",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.snapchat_not_installed));
            return false;
        }
    }

    public boolean   shareImageOnSkype(final Context context,String path,final View view,String type) {
        if (isAppInstalled(context, "com.skype.raider")) {
            shareImage(context,path, "com.skype.raider",type);
            return  true;
        }
        else
        {
            showSnakeBar(view,context.getString(R.string.skype_not_installed));
            return false;
        }
    }


    public void moreAppInPlayStore(Context context,String developerId) {
        // developerId is appended without escaping as the id query value.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id="+developerId);
        // The catch builds the same web URI again, and an ActivityNotFoundException from that
        // second launch is not caught and reaches the caller.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+developerId));
            context.startActivity(intent);
        }
    }


    public void shareImage(final Context context, String path, String packageName,String type) {
        try {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(type);
            File media = new File(path);
            // The authority is the package name plus ".myfileprovider", so a FileProvider with
            // exactly that authority must be declared and its paths must cover the file.
            // getUriForFile throws IllegalArgumentException for a file outside those paths, and
            // this method does not catch it.
            Uri uri = FileProvider.getUriForFile(
                    context, context.getApplicationContext()
                            .getPackageName() + ".myfileprovider", media);
            // setFlags replaces all flags with the read grant, which lets the receiving app open
            // the content URI.
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT,
                    context.getString(R.string.app_name));
            // A null packageName shows a chooser; a non-null one sends straight to that app.
            if (packageName != null) {
                share.setPackage(packageName);
                context.startActivity(share);
            } else

                context.startActivity(Intent.createChooser(share,context.getString(R.string.share_using)));
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }
    public void sharePDF(final Context context, String path, String packageName) {
        try {

            // Same flow as shareImage, with a fixed PDF MIME type and no EXTRA_TEXT.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            File media = new File(path);
            Uri uri = FileProvider.getUriForFile(
                    context, context.getApplicationContext()
                            .getPackageName() + ".myfileprovider", media);
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            if (packageName != null){
                share.setPackage(packageName);
                context.startActivity(share);
            }
            else
                context.startActivity(Intent.createChooser(share,context.getString(R.string.share_using)));
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }


    public void shareTextPlain(final Context context,String message)
    {
        try
        {
            // Always opens a chooser; the app name goes in as the subject and message as the body.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            context.startActivity(Intent.createChooser(sharingIntent,context.getString(R.string.share_using)));
        }
        catch (android.content.ActivityNotFoundException ex) {
           ex.printStackTrace();
        }
    }

    /**
     * Returns false only when the package manager reports NameNotFoundException.
     */
    public boolean isAppInstalled(final Context context,String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            // GET_ACTIVITIES only widens what is returned; the result is discarded and only
            // whether the lookup threw matters, and exceptions other than NameNotFoundException
            // are not caught.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

    public void shareUsingEmail(Context context, String Subject, String Message, String emailTo, String title) {
        try {
            // ACTION_SENDTO with a mailto: URI limits handlers to email apps, with emailTo as the
            // recipient.
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", emailTo, null));
            email.putExtra(Intent.EXTRA_SUBJECT, Subject);
            email.putExtra(Intent.EXTRA_TEXT, Message);
            context.startActivity(Intent.createChooser(email, title));
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void showAppInPlayStore(Context context) {
        final String appPackageName = context.getPackageName();
        // The market: scheme opens the app's store listing; if nothing handles it, the catch opens
        // the same listing as an http web page.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName));
            context.startActivity(intent);
        }
    }

    public void copyText(Context context, String str) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard label and the copied text are both str.
        ClipData clip = ClipData.newPlainText(str, str);
        clipboard.setPrimaryClip(clip);
    }


    public void showSnakeBar(View view, String msg) {
        // A null view is ignored, since Snackbar.make needs a view to find its parent; the other
        // Snackbar helpers below do the same.
        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }
    public void showSnakeBarIndefinite(View view, String msg) {
        if (view != null) {
           Snackbar sb= Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE);
           // The Snackbar stays until dismissed; clicking "ok" hides the clicked action view, and
           // Snackbar dismisses itself after running an action listener.
           sb.setAction("ok", new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   v.setVisibility(View.GONE);
               }
           });
           sb.show();
        }
    }

    public void showSnakeBar(View view, String message, String actiontext, View.OnClickListener action) {
        if (view != null) {
            // Long Snackbar with a caller-supplied action label and listener.
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actiontext, action).show();
           }
    }


    public void showNoNetworkSnakeBar(View view) {
        if (view != null) {
            Snackbar.make(view, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }


    public boolean isNetworkOnline(Context context) {
        if (context != null) {
            try {
                // A null context, a SecurityException from a missing network-state permission, or
                // any other error is reported as offline.
                ConnectivityManager connMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // Online means an active network exists and reports connected.
                return (networkInfo != null && networkInfo.isConnected());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public DisplayMetrics getDisplayMatrics(Context cont) {
        // The Context must be an AppCompatActivity; the metrics are filled from its window's
        // default display.
        DisplayMetrics dimension = new DisplayMetrics();
        ((AppCompatActivity) cont).getWindowManager().getDefaultDisplay().getMetrics(dimension);

        return dimension;
    }

    public int randInt(int min, int max) {
        Random rand = new Random();
        // Inclusive at both ends: for min 1 and max 6, nextInt(6) gives 0 to 5, plus 1 gives 1 to
        // 6. max must be at least min, or nextInt throws IllegalArgumentException for a bound of
        // zero or less.
        return rand.nextInt((max - min) + 1) + min;
    }

    public int getActionBarHeight(Context context) {
        // Resolves the theme's actionBarSize attribute; getDimension returns the default 0 when
        // the theme does not define it.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
        // The TypedArray must be recycled after reading and is not touched afterwards.
        styledAttributes.recycle();
        return mActionBarSize;
    }

    public void animate(View iv) {
        // Moves the view from its own position down by its own height, a Y delta from 0 to 1.0
        // relative to itself.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(500);
        // fillAfter keeps the view drawn at the end offset after the 500 ms run instead of
        // snapping back.
        animation.setFillAfter(true);
        iv.startAnimation(animation);
        // Made visible after starting, so a hidden view is shown while it slides.
        iv.setVisibility(View.VISIBLE);
    }

    public String getDateFromSec(long sec) {
        final long sec2Milli = 1000;
        // Seconds are scaled to milliseconds, so 0 still maps to "#".
        return getDateFromMilliSec(sec * sec2Milli);
    }

    public String getDateFromMilliSec(long milli) {
        // Zero is treated as no date and returns "#" instead of the epoch.
        if (milli == 0) {
            return "#";
        }
        Date dat = new Date(milli);
        // Month abbreviation in US English, two-digit day, a comma and a four-digit year with no
        // space, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
        return formatter.format(dat);
    }

    public String getDateTimeFromMilliSec(long milli) {
        if (milli == 0) {
            return "#";
        }
        Date dat = new Date(milli);
        // Same as getDateFromMilliSec with 24-hour time appended after two spaces.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy  HH:mm:ss", Locale.US);
        return formatter.format(dat);
    }

    public String getHumanReadableSize(long size) {
        String readableSize;
        // Each branch divides by the unit below the next threshold: 1536 is under 1024 squared, so
        // it prints 1536/1024 as "1.5 KB", and 1023 prints "1023.0 B". String.format uses the
        // default locale, so the decimal separator may be a comma.
        if (size < 1024L) {
            readableSize = String.format("%1$.1f B", (double) size);
        } else {
            if (size < Math.pow(1024, 2)) {
                readableSize = String.format("%1$.1f KB", (double) size / 1024L);
            } else {
                if (size < Math.pow(1024, 3)) {
                    readableSize = String.format("%1$.1f MB", size / Math.pow(1024, 2));
                } else {
                    readableSize = String.format("%1$.1f GB", size / Math.pow(1024, 3));
                }
            }
        }
        return readableSize;
    }

    public String convertMillisecondsToHours(long milliseconds) {
        long seconds = 0;
        long minute = 0;
        long hour = 0;
        seconds = milliseconds / 1000;
        // Example: 3725000 ms gives 3725 s, then 62 min and 5 s, then 1 h and 2 min, so
        // "01:02:05".
        if (seconds >= 60) {
            minute = seconds / 60;
            seconds %= 60;
        }

        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }

        StringBuffer buf = new StringBuffer();
        buf.append(padToTwoDigits(hour)).append(":")
                .append(padToTwoDigits(minute)).append(":")
                .append(padToTwoDigits(seconds));
        String time = new String(buf);
        // Anything under one second shows as dashes instead of zeros.
        if (time.equals("00:00:00")) time = "--:--:--";
        return time;
    }

    /**
     * Only a single character is padded, so 5 becomes "05" while 100 hours prints as "100".
     */
    private String padToTwoDigits(long value) {
        String primary = String.valueOf(value);
        if (primary.length() == 1) {
            primary = "0" + primary;
        }
        return primary;
    }

    /**
     * Suffix checks are case-sensitive, so "photo.JPG" is not a photo, and a null url throws
     * NullPointerException; isVideo and isMusic behave the same.
     */
    public  boolean isPhoto(String fileUrl) {
        return (fileUrl.endsWith(".jpg") || fileUrl.endsWith(".png") || fileUrl
                .endsWith(".gif") || fileUrl.endsWith(".jpeg"));
    }

    public  boolean isVideo(String fileUrl) {
        return (fileUrl.endsWith(".mp4") || fileUrl.endsWith(".3gp") || fileUrl
                .endsWith(".mkv"));
    }

    public  boolean isMusic(String fileUrl) {
        return (fileUrl.endsWith(".mp3") || fileUrl.endsWith(".mp2")
                || fileUrl.endsWith(".wav") || fileUrl.endsWith(".aac"));
    }

    public File getFilePathOfVideo(Context context) {
        return getFilePath(context, DIR_VIDEOS);
    }
    public File getFilePathOfPhotos(Context context) {
        return getFilePath(context, DIR_PHOTOS);
    }
    public File getFilePathOfMusic(Context context) {
        return getFilePath(context, DIR_MUSIC);
    }
    public File getFilePathOfApps(Context context) {
        return getFilePath(context, DIR_APP);
    }

    /**
     * Folder names that getFilePath appends under the app folder.
     */
    public final String DIR_PHOTOS = "Photos";
    public final String DIR_VIDEOS = "Videos";
    public final String DIR_MUSIC = "Music";
    public final String DIR_APP = "Apps";
    public final String DIR_FILES = "Files";
    public File  getFilePath(Context context,String type){
        // The path is the external storage root, then the app_name string, then the type folder.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name)+File.separator+type);

        if (!mediaStorageDir.exists()) {
            // mkdirs also creates missing parents; on failure this returns null, so callers must
            // handle null.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        return  mediaStorageDir;
    }


    public int getReceivedVideosCount(Context context) {
       return  getFileCount(getFilePathOfVideo(context));
    }

    public int getReceivedPhotosCount(Context context) {
       return  getFileCount(getFilePathOfPhotos(context));
    }

    public int getReceivedMusicCount(Context context) {
        return  getFileCount(getFilePathOfMusic(context));
    }
    public int getReceivedAppsCount(Context context) {
        return  getFileCount(getFilePathOfApps(context));
    }


   /**
    * A null folder or an unreadable listing counts as zero; the count includes subfolders as well
    * as files.
    */
   private int getFileCount(File file) {
        int count = 0;
        if (file != null) {
            String[] fileList = file.list();
            count = 0;
            if (fileList != null) {
                count = fileList.length;
            }
        }
        return count;
    }
    public int dipToPixels(Context mContext,float dipValue)
    {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Scales by screen density: 10 dp at density 2.0 gives 20 px, then Math.round rounds to
        // the nearest int.
        float pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
        return  Math.round(pixelValue);
    }

    public void showKeyboard(Context mContext,EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it, and showSoftInput acts only when
        // the EditText has focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
    public void hideKeyboard(Context mContext,EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token; HIDE_NOT_ALWAYS hides unless the keyboard was forced
        // open.
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }



}
