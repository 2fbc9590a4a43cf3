/*
 * Drives VideoActivity end to end under Robolectric, with the host's real ffmpeg behind the FFmpeg
 * stub. Each test makes a fresh one-second colour clip, opens the activity on it and taps views.
 * It then waits for the processing dialog to close and reads which file the VideoView plays.
 * Pictures are compared through firstFrame's six-digit colour code, and the chained tests expect
 * each edit to start from the previous output.
 */
package com.DraleLin.MagicVideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private File clip;
    private ActivityController<VideoActivity> controller;

    private static byte[] ffmpeg(String... args) throws Exception {
        // Three slots for ffmpeg -v error, which silences everything but errors, followed by the
        // caller's arguments copied in from index 3.
        String[] command = new String[args.length + 3];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        System.arraycopy(args, 0, command, 3, args.length);
        // Only stdout is captured, the raw frames or nothing; stderr goes to the test's own
        // output, so a failing command shows its error there.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
        // Waiting only after stdout has been read to the end keeps ffmpeg from blocking on a full
        // pipe; any non-zero exit fails the test.
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /**
     * The first frame's left and right halves, each channel in steps of 64 (0..4): "004400" is a
     * blue left half beside a red right half.
     */
    private static String firstFrame(String path) throws Exception {
        // rgb24 followed by an area-averaged scale to 2x1 yields six bytes: R, G and B averaged
        // over the left half, then over the right half.
        byte[] rgb = ffmpeg("-i", path, "-frames:v", "1", "-vf", "format=rgb24,scale=2:1:flags=area", "-f", "rawvideo", "-");
        StringBuilder levels = new StringBuilder();
        for (byte b : rgb)
            levels.append(Math.round((b & 0xff) / 64f));
        return levels.toString();
    }

    /**
     * A one-second 160x120 clip with sound, in a file whose name holds a space: the left half blue,
     * the right half red for the first half second and lime after it.
     */
    @Before
    public void makeClip() throws Exception {
        clip = new File(Environment.getExternalStorageDirectory(), "my clip.mp4");
        // The graph paints red, fills the left 80 columns blue and, from half a second on, the
        // right 80 lime. The comma inside gte is escaped so it is not read as a filter separator,
        // and -shortest ends the file with the one-second sine track.
        ffmpeg("-y", "-f", "lavfi", "-i", "color=red:s=160x120:d=1,drawbox=w=80:h=120:c=blue:t=fill,"
                        + "drawbox=x=80:w=80:h=120:c=lime:t=fill:enable=gte(t\\,0.5)",
                "-f", "lavfi", "-i", "sine=d=1", "-pix_fmt", "yuv420p", "-shortest", clip.getPath());
    }

    private VideoActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.DraleLin.MagicVideo", VideoActivity.class.getName())
                .putExtra("ARG_VIDEO_URI", Uri.fromFile(clip).toString())
                .putExtra("ARG_VIDEO_PATH", clip.getPath());
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        // Running the main looper's queue delivers the callbacks the FFmpeg stub posts there,
        // along with anything else the click scheduled.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Waits until the "Processing..." dialog closes, which a stacked edit keeps open from one
     * command to the next, and returns the path that the VideoView was given.
     */
    private static String played(VideoActivity activity) throws Exception {
        // Polls at most 600 times, 100 ms apart, so it gives up after about a minute and then
        // returns whatever path is set.
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return shadowOf(activity.videoView).getVideoPath();
    }

    /** Taps each view in turn, waiting for the edit it starts, and returns the path played last. */
    private static String playedAfter(VideoActivity activity, View... views) throws Exception {
        String path = null;
        for (View view : views) {
            click(view);
            path = played(activity);
        }
        return path;
    }

    private static File[] saved() {
        return new File(Environment.getExternalStorageDirectory(), VideoActivity.IMAGE_DIRECTORY_NAME).listFiles();
    }

    @Test
    public void opensAndPlaysTheVideoWithNineFilters() {
        VideoActivity activity = open();
        assertEquals(clip.getPath(), shadowOf(activity.videoView).getVideoPath());
        assertEquals(9, activity.llFilterContainer.getChildCount());
        for (int i = 0; i < 9; i++)
            assertEquals(i, activity.llFilterContainer.getChildAt(i).getId());
    }

    @Test
    public void reverseWritesAndPlaysTheReversedVideo() throws Exception {
        VideoActivity activity = open();
        click(activity.btnReverseVideo);
        String reversed = played(activity);
        assertEquals(saved()[0].getPath(), reversed);
        // A reversed video opens on the clip's last frame, after the half second, where the right
        // half is lime: blue 004 beside lime 040.
        assertEquals("004040", firstFrame(reversed));
        assertEquals("Video Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reverseAfterFilterZeroOverwritesItsOutput() throws Exception {
        VideoActivity activity = open();
        // The result equals a plain reverse, so filter 0 leaves these colour levels as they were,
        // and the reversed file is what gets played.
        assertEquals("004040", firstFrame(playedAfter(activity, activity.llFilterContainer.getChildAt(0), activity.btnReverseVideo)));
    }

    @Test
    public void flipMirrorsTheVideo() throws Exception {
        VideoActivity activity = open();
        click(activity.btnFlipVideo);
        // A horizontal mirror of the first frame: red 400 is now on the left and blue 004 on the
        // right.
        assertEquals("400004", firstFrame(played(activity)));
    }

    @Test
    public void filtersChangeThePicture() throws Exception {
        VideoActivity activity = open();
        click(activity.btnApplyFilter);
        assertEquals(View.GONE, activity.bottom_buttons.getVisibility());
        assertEquals(View.VISIBLE, activity.llBottomLayout.getVisibility());
        click(activity.llFilterContainer.getChildAt(4));
        // At this precision filter 4 maps each level c to 4 - c: blue 004 becomes 440 and red 400
        // becomes 044.
        assertEquals("440044", firstFrame(played(activity)));

        click(activity.llFilterContainer.getChildAt(2));
        String grey = played(activity);
        assertEquals("000111", firstFrame(grey));
        // The gray pixel format holds one byte per pixel, so 320 * 240 bytes means this output is
        // 320x240, twice the 160x120 clip in each direction.
        assertEquals(320 * 240, ffmpeg("-i", grey, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-").length);
        click(activity.btnBack);
        assertEquals(View.VISIBLE, activity.bottom_buttons.getVisibility());
        assertEquals(View.GONE, activity.llBottomLayout.getVisibility());
    }

    @Test
    public void reverseAfterFlipPlaysAFileBothReversedAndFlipped() throws Exception {
        VideoActivity activity = open();
        // The flipped clip, reversed, opens on its last frame with lime on the left and blue on
        // the right (040 then 004); reversing the unflipped input would give 004040.
        assertEquals("040004", firstFrame(playedAfter(activity, activity.btnFlipVideo, activity.btnReverseVideo)));
    }

    @Test
    public void reverseAfterFilterPlaysAFileBothReversedAndFiltered() throws Exception {
        VideoActivity activity = open();
        // The last frame, blue beside lime, passed through filter 4's 4 - c: 440 and 404.
        assertEquals("440404", firstFrame(playedAfter(activity, activity.llFilterContainer.getChildAt(4), activity.btnReverseVideo)));
    }

    @Test
    public void reverseAfterFlipAndFilterKeepsTheFlip() throws Exception {
        VideoActivity activity = open();
        // The last frame, blue beside lime, is mirrored to lime beside blue, and filter 4 then
        // gives 404 and 440, so neither the flip nor the filter is lost.
        assertEquals("404440", firstFrame(playedAfter(activity, activity.btnFlipVideo, activity.llFilterContainer.getChildAt(4),
                activity.btnReverseVideo)));
    }

    @Test
    public void aFailedFilterSaysSoAndKeepsPlayingTheVideo() throws Exception {
        File silent = new File(clip.getParent(), "silent.mp4");
        // -an drops the sound and -c copy keeps the video stream as it is, so the only change from
        // the clip is the missing audio.
        ffmpeg("-y", "-i", clip.getPath(), "-an", "-c", "copy", silent.getPath());
        clip = silent;
        VideoActivity activity = open();
        click(activity.llFilterContainer.getChildAt(3));
        // The test expects filter 3 to fail on a file without sound; the VideoView then stays on
        // the input and a failure toast shows.
        assertEquals(silent.getPath(), played(activity));
        assertEquals("Processing failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheOriginalThenTheLatestOutput() throws Exception {
        VideoActivity activity = open();
        click(activity.findViewById(R.id.btnShare));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String authority = "com.DraleLin.MagicVideo.provider";
        // Before any edit, share sends the input clip itself as a FileProvider content Uri under
        // this authority.
        assertEquals(FileProvider.getUriForFile(activity, authority, clip), share.getParcelableExtra(Intent.EXTRA_STREAM));

        click(activity.btnFlipVideo);
        File flipped = new File(played(activity));
        click(activity.findViewById(R.id.btnShare));
        share = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileProvider.getUriForFile(activity, authority, flipped), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void replaceOffersCameraGalleryAndCancel() {
        VideoActivity activity = open();
        click(activity.changeVideo);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Three items: camera at index 0, gallery at index 1, and index 2, which only closes the
        // dialog and starts nothing.
        assertEquals(3, items.getCount());
        assertEquals("Replace From Camera", items.getItemAtPosition(0));
        items.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(activity.changeVideo);
        dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file Uri as the pick result restarts VideoActivity with that Uri, and the path extra
        // equals the clip's file path.
        shadowOf(activity).receiveResult(pick, VideoActivity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Intent replaced = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), replaced.getComponent().getClassName());
        assertEquals(Uri.fromFile(clip).toString(), replaced.getStringExtra("ARG_VIDEO_URI"));
        assertEquals(clip.getPath(), replaced.getStringExtra("ARG_VIDEO_PATH"));
    }

    private static ListView list(Gallery gallery) {
        // Gallery sets a bare ListView as its content view, so that list is the first child of the
        // content frame.
        return (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void galleryListsTheSavedVideosAndOpensOne() throws Exception {
        assertEquals(0, list(Robolectric.setupActivity(Gallery.class)).getCount());

        VideoActivity activity = open();
        // The copy follows open(), which the test relies on to have created the folder; without
        // that folder Files.copy would throw.
        File saved = new File(clip.getParent() + "/" + VideoActivity.IMAGE_DIRECTORY_NAME, "VID_1.mp4");
        Files.copy(clip.toPath(), saved.toPath());
        click(activity.btnGallery);
        Gallery gallery = Robolectric.buildActivity(Gallery.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView videos = list(gallery);
        assertEquals(1, videos.getCount());
        videos.performItemClick(null, 0, 0);
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved).toString(), opened.getStringExtra("ARG_VIDEO_URI"));
        assertEquals(saved.getPath(), opened.getStringExtra("ARG_VIDEO_PATH"));
    }

    @Test
    public void backStartsMainActivityAndKeepsOnlyTheLatestOutput() throws Exception {
        VideoActivity activity = open();
        String latest = playedAfter(activity, activity.btnReverseVideo, activity.btnFlipVideo);
        assertEquals(2, saved().length);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Together these flags clear the current task, so MainActivity starts as the root of a
        // fresh stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        controller.pause().stop().destroy();
        assertEquals(latest, saved()[0].getPath());
        assertEquals(1, saved().length);
    }

    @Test
    public void missingFfmpegShowsDeviceNotSupportedAndOkFinishes() {
        // The FFmpeg stub runs this binary, which does not exist, so its loadBinary throws
        // FFmpegNotSupportedException. The finally block clears the property so that later tests
        // use ffmpeg from the PATH.
        System.setProperty("ffmpeg.binary", "/nonexistent/ffmpeg");
        try {
            VideoActivity activity = open();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.device_not_supported), shadowOf(dialog).getTitle());
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("ffmpeg.binary");
        }
    }
}
