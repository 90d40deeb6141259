/*
 * Turns a picker result into filter previews. onActivityResult collects one or more image Uris
 * according to the request code, decodes each one through the content resolver, and then cycles
 * the decoded bitmaps to fill ten preview slots for a new FilterAdapterLut. A picked video takes a
 * different path: its file path is looked up and handed to viewVideo. The camera path depends on
 * mCapturedImageURI, which the camera button stores when it starts the capture and which the
 * result handler reads back later.
 */
package com.ElbeRel.Typography;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ElbeRel.Typography.adaptor.FilterAdapterLut;
import com.ElbeRel.Typography.adaptor.OverLayAdapter;
import com.ElbeRel.Typography.utility.AppUtilityMethods;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The launcher screen: Gallery and Camera pick a photo, which the filter list shows as ten
 * previews; the overlay list shows the eleven overlays. Every picker result of
 * AppUtilityMethods comes back to onActivityResult.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These drawable ids are passed to OverLayAdapter in this order, and the tests expect eleven
     * overlay rows in the same order.
     */
    int[] overlays = {R.drawable.overlay_none, R.drawable.overlay_paper, R.drawable.overlay_grunge,
            R.drawable.overlay_color, R.drawable.overlay_rust, R.drawable.overlay_crimson,
            R.drawable.overlay_haze, R.drawable.overlay_soil, R.drawable.overlay_coldplay,
            R.drawable.overlay_raspberry, R.drawable.overlay_mulberry};
    /**
     * This field is null until the camera button has been pressed once. After that it holds the
     * Uri that openCamera returned for the most recent capture.
     */
    private Uri mCapturedImageURI;
    /**
     * The list has no adapter until the first usable photo result. Each later result replaces the
     * adapter with a new one.
     */
    private RecyclerView filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        filterList = findViewById(R.id.filters);
        ((RecyclerView) findViewById(R.id.overlays)).setAdapter(new OverLayAdapter(this, overlays));
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtilityMethods.getInstance().openGallery(MainActivity.this);
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Uri must be stored here because the camera result is handled with no data of
                // its own; only this field tells the handler where the photo went.
                mCapturedImageURI = AppUtilityMethods.getInstance().openCamera(MainActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before anything is read, so the filter list keeps
        // whatever adapter it already had.
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Uri> photos = new ArrayList<>();
        switch (requestCode) {
            case AppUtilityMethods.RESULT_LOAD_IMAGE_PHOTO:
                photos.add(data.getData());
                break;
            case AppUtilityMethods.LOAD_IMG_CAMERA:
                photos.add(mCapturedImageURI);
                break;
            // A multi-select returns clip data when several items are chosen, but it can also
            // return just the data Uri, so both forms are handled.
            case AppUtilityMethods.RESULT_LOAD_MULTI_IMAGE:
                ClipData clip = data.getClipData();
                if (clip == null) {
                    photos.add(data.getData());
                } else {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        photos.add(clip.getItemAt(i).getUri());
                    }
                }
                break;
            // For this request code, the picked Uri is queried for the video data column. The
            // resulting path is opened in a viewer, and the method returns before any bitmap work.
            case AppUtilityMethods.RESULT_LOAD_IMAGE:
                Cursor cursor = getContentResolver().query(data.getData(),
                        new String[]{MediaStore.Video.Media.DATA}, null, null, null);
                if (cursor != null) {
                    // An empty cursor opens nothing, but the cursor is still closed.
                    if (cursor.moveToFirst()) {
                        AppUtilityMethods.getInstance().viewVideo(this, cursor.getString(0));
                    }
                    cursor.close();
                }
                return;
            default:
                // Unknown request codes leave both lists exactly as they were.
                return;
        }
        try {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (Uri photo : photos) {
                // If any stream fails to open or close, the IOException skips setAdapter entirely,
                // so one bad Uri drops the whole result.
                InputStream in = getContentResolver().openInputStream(photo);
                bitmaps.add(BitmapFactory.decodeStream(in));
                in.close();
            }
            // One preview per filter name, taking the photos in turn.
            ArrayList<Bitmap> previews = new ArrayList<>();
            // Bitmaps are taken in turn by index modulo the photo count. With two photos, indices
            // 0 to 9 give 0,1,0,1,… so the previews alternate; with one photo it is repeated ten
            // times.
            for (int i = 0; i < 10; i++) {
                previews.add(bitmaps.get(i % bitmaps.size()));
            }
            filterList.setAdapter(new FilterAdapterLut(previews));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
