/*
 * Checks the gallery-pick path through MainActivity under Robolectric. A fake media-store provider
 * answers the path query, and the test clicks the pick button and feeds a content Uri back as the
 * picker's result. It then checks that VideoActivity starts with that Uri and with the path the
 * provider gave.
 */
package com.DraleLin.MagicVideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The phone's media store, answering the DATA column of the one video it holds. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Uses whatever columns the caller asked for; the one-value row fits only because
            // generatePath asks for the single DATA column. The Uri and selection are ignored, so
            // every query gets this row.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/storage/DCIM/picked.mp4"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void pickedVideoOpensInVideoActivity() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnPick).performClick();

        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/video/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The pick request was already taken off the queue above, so the next started activity is
        // the one onActivityResult launched.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picked.toString(), started.getStringExtra("ARG_VIDEO_URI"));
        assertEquals("/storage/DCIM/picked.mp4", started.getStringExtra("ARG_VIDEO_PATH"));
    }
}
