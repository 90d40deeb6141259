package com.ElbeRel.Typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElbeRel.Typography.utility.AppUtilityMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Native graphics mode gives real pixel data for compress, decode and getPixel, which the photo
 * and items helpers depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * These are the filter names in the order the filter list shows them. previews pairs entry i
     * with a colour, so this array's length sets how many rows are expected.
     */
    private static final String[] FILTERS = {"Spring", "Summer", "Autumn", "Winter", "B&W", "Snow",
            "Pink", "Sharp", "Orange", "Original"};
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready. A fresh activity per test means no earlier pick carries over.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /** Puts a one-colour PNG of one's own behind uri, as the gallery or the camera would. */
    private Uri photo(Uri uri, int color) {
        // Only pixel (0,0) is ever read back, so an 8x8 image is enough. PNG is lossless, so the
        // colour decodes unchanged.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The Uri serves only as a key for these bytes; no real media store entry exists behind
        // it.
        shadowOf(activity.getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** Binds every item of a list; returns "name colour" for each. */
    private String[] items(int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Every row is created and bound explicitly rather than through layout, so all of them are
        // checked, not only those that would fit on screen.
        String[] items = new String[adapter.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            // Both lists are read through the same item ids. The cast fails if a row's drawable is
            // not a BitmapDrawable.
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.effectsviewimage_item);
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The top-left pixel is written as ARGB hex. For example, Color.RED gives "ffff0000",
            // so a row reads "Spring ffff0000".
            items[i] = ((TextView) holder.itemView.findViewById(R.id.filtername)).getText() + " "
                    + Integer.toHexString(bitmap.getPixel(0, 0));
        }
        return items;
    }

    private String[] previews(int... colors) {
        String[] previews = new String[FILTERS.length];
        for (int i = 0; i < previews.length; i++) {
            // This mirrors MainActivity's index-modulo cycling. previews(RED, GREEN) gives Spring
            // red, Summer green, Autumn red, and so on through Original.
            previews[i] = FILTERS[i] + " " + Integer.toHexString(colors[i % colors.length]);
        }
        return previews;
    }

    @Test
    public void startShowsButtonsAndListsAndDrawsTheScreen() throws Exception {
        assertEquals("Gallery", ((Button) activity.findViewById(R.id.gallery)).getText());
        assertEquals("Camera", ((Button) activity.findViewById(R.id.camera)).getText());
        // Before any pick, the filter list has no adapter at all.
        assertNull(((RecyclerView) activity.findViewById(R.id.filters)).getAdapter());
        // The decor view is drawn into a bitmap and written to target/screen.png, relative to the
        // working directory. The test fails only if drawing or writing throws, for example when
        // that folder does not exist.
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void overlayListShowsElevenNamedOverlays() {
        // Each expected entry is an overlay's name plus its top-left colour, in the order of
        // MainActivity's overlays array.
        assertEquals(Arrays.asList("None ffe0e0e0", "Paper fff5f0dc", "Grunge ff5d5346",
                "Color ffff9800", "Rust ffb7410e", "Crimson ffdc143c", "Haze ffb0b8d8",
                "Soil ff6b4423", "Coldplay ff00bcd4", "Raspberry ffe30b5c", "Mulberry ff7b2d6b"),
                Arrays.asList(items(R.id.overlays)));
    }

    @Test
    public void galleryPhotoFillsTheFilterList() {
        activity.findViewById(R.id.gallery).performClick();
        // The intent taken here is passed back to receiveResult, which lets the shadow deliver the
        // result under the request code it was started with.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = photo(Uri.parse("content://media/external/images/media/5"), Color.RED);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // One picked photo fills all ten filter rows with the same colour.
        assertEquals(Arrays.asList(previews(Color.RED)), Arrays.asList(items(R.id.filters)));
    }

    @Test
    public void cameraPhotoFillsTheFilterList() {
        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo is registered at the EXTRA_OUTPUT Uri, which is the same Uri MainActivity
        // stored. The result data is null, so the handler has nothing to go on except that field.
        photo((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.BLUE);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(previews(Color.BLUE)), Arrays.asList(items(R.id.filters)));
    }

    @Test
    public void severalPhotosFillTheFilterListInTurn() {
        AppUtilityMethods.getInstance().openGalleryForMultiImageSelect(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Two clip items, red then green, should make the previews alternate red and green across
        // the ten rows.
        ClipData clip = ClipData.newRawUri("", photo(Uri.parse("content://media/1"), Color.RED));
        clip.addItem(new ClipData.Item(photo(Uri.parse("content://media/2"), Color.GREEN)));
        Intent result = new Intent();
        result.setClipData(clip);
        shadow.receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList(previews(Color.RED, Color.GREEN)), Arrays.asList(items(R.id.filters)));

        // A single pick comes back as the data Uri, without clip data.
        AppUtilityMethods.getInstance().openGalleryForMultiImageSelect(activity);
        // This time the result carries only the data Uri and no clip data. The new adapter must
        // show yellow in every row, replacing the red and green one.
        pick = shadow.getNextStartedActivityForResult().intent;
        Uri one = photo(Uri.parse("content://media/3"), Color.YELLOW);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(one));
        assertEquals(Arrays.asList(previews(Color.YELLOW)), Arrays.asList(items(R.id.filters)));
    }

    @Test
    public void pickedVideoOpensInAViewer() {
        AppUtilityMethods.getInstance().openGalleryVideo(activity);
        Intent pick = shadow.getNextStartedActivity();
        // Inserting a row gives a real content Uri whose data column holds a file path, which is
        // what MainActivity queries.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        Uri video = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file", view.getScheme());
        // The pattern accepts any generated name under Movies that starts with "clip" and ends in
        // ".mp4", so the exact file name does not matter.
        assertTrue(view.getData().getPath().matches(".*/Movies/clip.*\\.mp4"));
        assertEquals("video/*", view.getType());
    }

    @Test
    public void cancelledOrUnknownResultsLeaveTheListsAsTheyWere() {
        activity.findViewById(R.id.gallery).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result must not create an adapter.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(((RecyclerView) activity.findViewById(R.id.filters)).getAdapter());

        activity.findViewById(R.id.gallery).performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(photo(Uri.parse("content://media/4"), Color.RED)));
        RecyclerView.Adapter shown = ((RecyclerView) activity.findViewById(R.id.filters)).getAdapter();
        // This is called directly because the test shares MainActivity's package, where the
        // protected method can be reached. Code 999 matches no case.
        activity.onActivityResult(999, Activity.RESULT_OK, new Intent());
        // assertSame proves no new adapter was set, and the overlay list still has its eleven
        // rows.
        assertSame(shown, ((RecyclerView) activity.findViewById(R.id.filters)).getAdapter());
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.overlays)).getAdapter().getItemCount());
    }
}
