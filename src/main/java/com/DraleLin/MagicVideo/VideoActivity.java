/*
 * Shows a chosen video and lets the user reverse it, mirror it horizontally or tap one of nine
 * filter buttons, each edit running an FFmpeg command that writes a new MP4 under external storage
 * and then plays it. onCreate reads the input path and URI from the starting intent, loads the
 * FFmpeg binary and builds the filter buttons; button handlers build a command and pass it to
 * execFFmpegBinary. Edits share state in fields: videoPath is the input, outputFile the target,
 * and flags record which edits were made. From those flags onFinish can chain a follow-up edit,
 * such as re-applying a filter on top of a freshly reversed clip, before it plays the result.
 * Output paths collect in tempFiles, and all but the last are deleted in onDestroy.
 */
package com.DraleLin.MagicVideo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnApplyFilter)
    ImageView btnApplyFilter;
    @BindView(R.id.btnReverseVideo)
    ImageView btnReverseVideo;
    @BindView(R.id.btnFlipVideo)
    ImageView btnFlipVideo;
    @BindView(R.id.llBottomLayout)
    LinearLayout llBottomLayout;
    @BindView(R.id.hswFilters)
    HorizontalScrollView hswFilters;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.videoView)
    VideoView videoView;

    /**
     * Non-cancelable dialog shown from onStart to onFinish of every FFmpeg run, so the user cannot
     * start another edit by touch while one is working.
     */
    private ProgressDialog progressDialog;
    FFmpeg ffmpeg;
    /**
     * Content URI of the starting video; shareVideo sends it unchanged while no edit has been
     * made.
     */
    Uri videoUri;
    /**
     * filterApplied is true after any filter button except the first (id 0); reverseVideoApplied
     * stays true once set; dontPlayVideo tells onFinish to run a follow-up edit instead of playing
     * outputFile.
     */
    private boolean filterApplied = false, reverseVideoApplied = false, dontPlayVideo = false;
    /**
     * Stays -1 until a filter button is tapped, then holds that button's id, 0 to 8, so onFinish
     * can re-apply the same filter after a reverse or flip.
     */
    private int filterId = -1;
    private boolean largeScreen = false;
    /**
     * Every output path this activity creates is added here; onDestroy deletes all of them except
     * the current outputFile.
     */
    private List<String> tempFiles = new ArrayList<>();
    /**
     * Input of the next command. It starts as the intent's path and is replaced by outputFile
     * whenever an edit must build on the previous result.
     */
    String videoPath;
    /**
     * Request code for the camera capture; the gallery pick uses 111, and onActivityResult treats
     * both the same way.
     */
    private final int ACTION_TAKE_VIDEO = 0x89;
    @BindView(R.id.bottom_buttons)
    LinearLayout bottom_buttons;
    @BindView(R.id.llFilterContainer)
    LinearLayout llFilterContainer;
    /**
     * videoFliped marks a horizontal flip that is not yet part of videoPath; flipAfterReverse asks
     * onFinish to flip again after a reverse; shareFirstTime stays true until any edit, which
     * makes shareVideo send the original.
     */
    private boolean videoFliped = false, flipAfterReverse = false, shareFirstTime = true;
    @BindView(R.id.btnGallery)
    Button btnGallery;
    @BindView(R.id.changeVideo)
    ImageView changeVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_editor);
        // Binding must come before attachFilters and the videoView calls, because both use the
        // bound views.
        ButterKnife.bind(this);
        admobAds = new AdmobAds();
        admobAds.loadAds(this);
        progressDialog = new ProgressDialog(this);
        videoUri=Uri.parse(getIntent().getStringExtra("ARG_VIDEO_URI"));
        videoPath=getIntent().getStringExtra("ARG_VIDEO_PATH");

        checkScreen();

        ffmpeg = new DaggerDependencyModule(this).provideFFmpeg();
        // The binary has to be loaded before any command can run; if loading fails, the dialog it
        // shows ends this activity.
        loadFFMpegBinary();
        attachFilters();
        videoView.setMediaController(new MediaController(this));
        // The first output path is reserved up front, so a first edit with no other flags set
        // writes to it and overwrites it with -y.
        outputFile = getOutputMediaFile();
        tempFiles.add(outputFile);
        loadVideoInVideoView(videoPath);
    }

    @OnClick(R.id.btnGallery)
    public void doneThisVideo() {
        Intent galleryIntent = new Intent(VideoActivity.this, Gallery.class);
        startActivity(galleryIntent);
    }

    @OnClick(R.id.changeVideo)
    public void videoChange() {
        selectImage();
    }

    private void selectImage() {

        try {

            getPackageManager();

            // The options are matched by their text in onClick, so renaming one means changing its
            // comparison too.
            final CharSequence[] options = {"Replace From Camera", "Replace From Gallery", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Replace From Camera")) {
                        admobAds.show_interstatial();
                        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                        // Limits the camera recording to 30 seconds.
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                        startActivityForResult(intent, ACTION_TAKE_VIDEO);

                    } else if (options[item].equals("Replace From Gallery")) {
                        admobAds.show_interstatial();
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 111);

                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a successful camera capture and a gallery pick both
        // open a new VideoActivity on the picked clip, with its path resolved through
        // MainActivity.generatePath; this activity is not finished.
        if (resultCode == RESULT_OK) {
            Uri videoUri = data.getData();

            MainActivity vid = new MainActivity();
            String vidpath = vid.generatePath(videoUri, VideoActivity.this);
            Intent reverseVideo = new Intent(VideoActivity.this,VideoActivity.class);
            reverseVideo.putExtra("ARG_VIDEO_URI", String.valueOf(videoUri));
            reverseVideo.putExtra("ARG_VIDEO_PATH", vidpath);
            startActivity(reverseVideo);


        }
    }

    /**
     * Sets largeScreen when the display is wider than 1200 pixels; for example 1440 sets it and
     * 1080 does not.
     */
    private void checkScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        if (width > 1200) {
            largeScreen = true;
        }
    }

    private void loadVideoInVideoView(String pathOfVideo) {
        videoView.setVideoPath(pathOfVideo);
        videoView.start();
    }

    /**
     * The reverse always reads from videoPath, not from the filtered or flipped result, so other
     * edits are re-applied afterwards in onFinish. Example: with filter 3 applied, this writes a
     * new reversed file and sets dontPlayVideo; onFinish then calls changeFilter(3), which takes
     * the reversed file as input and filters it into another new file, and only that file is
     * played.
     */
    @OnClick(R.id.btnReverseVideo)
    public void reverseVideo() {
        admobAds.show_interstatial();
        shareFirstTime = false;
        reverseVideoApplied = true;
        String[] command;
        // A fresh path keeps the existing filtered or flipped file on disk; with no earlier edits
        // the reserved outputFile is overwritten instead, which needs -y.
        if (filterApplied || videoFliped) {
            outputFile = getOutputMediaFile();
            tempFiles.add(outputFile);

            command = new String[]{"-i", videoPath, "-preset", "ultrafast", "-vf", "reverse", "-af", "areverse", outputFile};
            execFFmpegBinary(command);
            if (filterId != -1)
                dontPlayVideo = true;
            // The flip is redone after the reverse: onFinish calls flipVideo, and the flip's own
            // onFinish then re-applies any filter.
            if (videoFliped) {
                dontPlayVideo = true;
                flipAfterReverse = true;
            }

        } else {
            command = new String[]{"-y", "-i", videoPath, "-preset", "ultrafast", "-vf", "reverse", "-af", "areverse", outputFile};
            execFFmpegBinary(command);
        }


    }

    /**
     * Each branch mirrors the picture with hflip and copies the audio stream unchanged.
     */
    @OnClick(R.id.btnFlipVideo)
    public void flipVideo() {
        admobAds.show_interstatial();
        shareFirstTime = false;
        videoFliped = true;
        String[] command;

        // After a reverse, the flip builds on the reversed file, which becomes videoPath, and
        // writes to a new path.
        if (reverseVideoApplied) {
            videoPath = outputFile;
            outputFile = getOutputMediaFile();
            tempFiles.add(outputFile);
            command = new String[]{"-y", "-i", videoPath, "-preset", "ultrafast", "-vf", "hflip", "-c:a", "copy", outputFile};
            execFFmpegBinary(command);
        } else if (filterApplied) {
            command = new String[]{"-y", "-i", videoPath, "-preset", "ultrafast", "-vf", "hflip", "-c:a", "copy", outputFile};
            execFFmpegBinary(command);
            if (filterId != -1)
                dontPlayVideo = true;
        } else {
            command = new String[]{"-y", "-i", videoPath, "-preset", "ultrafast", "-vf", "hflip", "-c:a", "copy", outputFile};
            execFFmpegBinary(command);

        }
    }

    @OnClick(R.id.btnApplyFilter)
    public void applyFilter() {
        admobAds.show_interstatial();
        // Swaps the edit buttons for the filter strip; btnBack swaps them back.
        bottom_buttons.setVisibility(View.GONE);
        llBottomLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnBack)
    public void hideBottomLayout() {
        admobAds.show_interstatial();
        bottom_buttons.setVisibility(View.VISIBLE);
        llBottomLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id.btnShare)
    public void shareVideo() {
        admobAds.show_interstatial();
        // outputFile holds the latest edit result, and it is shared unless no edit has been made
        // yet.
        File shareFile = new File(outputFile);
        Uri shareFileUri = Uri.fromFile(shareFile);

        // Before any edit the original is shared: its content URI directly, or on newer versions a
        // FileProvider URI built for videoPath.
        if (shareFirstTime){
            shareFileUri=videoUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                shareFile = new File(videoPath);
            }
        }
        // From API 24 on, a file URI passed to another app in an intent is rejected, so a
        // FileProvider content URI is built; the authority, package name plus .provider, must
        // match the declared provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            shareFileUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", shareFile);
        }

        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//required to read data from URI
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, shareFileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(shareIntent);
    }

    /**
     * Re-encodes the clip with the filter for _id, a filter button id from 0 to 8; any other id
     * builds no command and runs nothing. Id 0 is a plain 640x480 MPEG-4 re-encode and clears
     * filterApplied. Ids 1, 4, 5, 6 and 8 apply a tone curve file from getCurveFile, 2 drops
     * saturation at 320x240, 3 runs a colour-channel matrix followed by an eq stage, and 7 uses
     * the built-in vintage curves preset.
     */
    private void changeFilter(int _id) {
        shareFirstTime = false;
        // Clearing dontPlayVideo makes onFinish play this result instead of chaining again.
        dontPlayVideo = false;
        // When a reverse or flip has already produced a file, the filter goes on top of it: that
        // path becomes the input and a new path the output.
        if (reverseVideoApplied || videoFliped) {
            videoPath = outputFile;
            outputFile = getOutputMediaFile();
            tempFiles.add(outputFile);
            // videoPath now holds the flip, so a later reverse must not flip again.
            videoFliped = false;
        }
        filterApplied = true;
        String curveFile;
        String[] command = null;
        switch (_id) {
            case 0:
                filterApplied = false;
                command = new String[]{"-y", "-i", videoPath, "-preset", "ultrafast", "-s", "640x480", "-r", "30", "-vcodec", "mpeg4", "-b", "2097152", "-ab", "48000", "-ac", "2", "-ar", "22050",
                        outputFile};
                break;
            case 1:
                //countries.acv
                curveFile = getCurveFile(3);
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=" + "psfile=" + curveFile, "-b", "2097k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", outputFile};
                break;
            case 2:
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "hue=s=0", "-vcodec", "mpeg4", "-b", "2097152", "-s", "320x240", "-r", "30", outputFile};
                break;
            case 3:
                // The two -map options keep only the filtered video and the input's audio in the
                // output.
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-filter_complex",
                        "[0:v]colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131[colorchannelmixed];"
                        + "[colorchannelmixed]eq=1.0:0:1.3:2.4:1.0:1.0:1.0:1.0[color_effect]",
                        "-map", "[color_effect]", "-map", "0:a",

                        "-vcodec", "mpeg4", "-b", "15496k", "-ab", "48000", "-ac", "2", "-ar", "22050",
                        outputFile};
                break;
            case 4:
                //nega.acv
                curveFile = getCurveFile(0);
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=" + "psfile=" + curveFile, "-b", "2097k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", outputFile};
                break;

            case 5:
                //color_n.acv
                curveFile = getCurveFile(1);
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=" + "psfile=" + curveFile, "-b", "2097k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", outputFile};
                break;
            case 6:
                //cross_p.acv
                curveFile = getCurveFile(2);
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=" + "psfile=" + curveFile, "-b", "2097k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", outputFile};
                break;
            case 7:
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=vintage", "-s", "640x480", "-r", "30", "-aspect", "4:3", "-ab", "48000", "-ac", "2", "-ar", "22050", "-b", "2097k", "-vcodec", "mpeg4", outputFile};
                break;
            case 8:
                //orang.acv
                curveFile = getCurveFile(4);
                command = new String[]{"-y", "-i", videoPath, "-strict", "experimental", "-vf", "curves=" + "psfile=" + curveFile, "-b", "2097k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", outputFile};
                break;


        }
        if (command != null)
            execFFmpegBinary(command);
    }

    /**
     * Copies the asset chosen by _id (0 to 4) into the cache directory as filter1.acv and returns
     * that path for the curves filter. Every call overwrites the same file, so the path holds only
     * the curve from the last call. Any other id leaves the source name null. The buffer is sized
     * from available(), and any failure is rethrown as a RuntimeException.
     */
    private String getCurveFile(int _id) {

        String targetCurveFile = "filter1.acv";

        String sourceCurveFile = null;
        switch (_id) {
            case 0:
                sourceCurveFile = "nega.acv";
                break;
            case 1:
                sourceCurveFile = "color_n.acv";
                break;
            case 2:
                sourceCurveFile = "cross_p.acv";
                break;
            case 3:
                sourceCurveFile = "countries.acv";
                break;
            case 4:
                sourceCurveFile = "orang.acv";
                break;
        }


        try {
            File f = new File(getCacheDir() + "/" + targetCurveFile);

            InputStream is = getAssets().open(sourceCurveFile);

            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            FileOutputStream fos = new FileOutputStream(f);
            fos.write(buffer);
            fos.close();

            return f.getPath();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Only the filter buttons from attachFilters use this listener, and their ids equal their
     * filter number, so the id goes straight to changeFilter and is kept in filterId for
     * re-application.
     */
    @Override
    public void onClick(View v) {
        admobAds.show_interstatial();
        filterId = v.getId();
        changeFilter(filterId);
    }


    /**
     * Builds nine 200 by 200 pixel buttons and looks up the drawables filter_thumbnail_0 to
     * filter_thumbnail_8 by name; each button gets id i, which onClick passes on as the filter
     * number.
     */
    private void attachFilters() {


        for (int i = 0; i < 9; i++) {
            ImageButton bt = new ImageButton(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 200);
            layoutParams.gravity = Gravity.CENTER;
            bt.setLayoutParams(layoutParams);
            bt.setImageResource(getResources().getIdentifier("filter_thumbnail_" + i, "drawable", getPackageName()));
            bt.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            bt.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bt.setId(i);
            bt.setOnClickListener(this);
            llFilterContainer.addView(bt);
        }
    }

    /**
     * Target of the most recent command and the file played in onFinish; onDestroy keeps it while
     * deleting the rest of tempFiles.
     */
    private String outputFile;
    public final static String IMAGE_DIRECTORY_NAME = "MagicReverse";

    /**
     * Returns MagicReverse/VID_<milliseconds>.mp4 under external storage, for example
     * VID_12345.mp4 at 12345 ms, and creates the directory first if needed. It returns null if the
     * directory cannot be created.
     */
    private String getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                IMAGE_DIRECTORY_NAME);

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        Long tsLong = System.currentTimeMillis();
        String timeStamp = tsLong.toString();
        String preString="VID_";
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + preString + timeStamp + ".mp4");
        return mediaFile.getAbsolutePath();
    }

    private void loadFFMpegBinary() {
        try {
            // An unsupported device and a failed load both lead to the dialog that ends the
            // activity.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    showUnsupportedExceptionDialog();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    /**
     * Runs command asynchronously. The handler shows the progress dialog while the command works
     * and decides in onFinish what happens next.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                // Set by onFailure so that onFinish skips playback and chaining after a failed
                // run.
                boolean failed;

                @Override
                public void onFailure(String s) {
                    failed = true;
                    Toast.makeText(VideoActivity.this, "Processing failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onStart() {
                    progressDialog.setMessage("Processing...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }

                // Runs after success and failure alike; after a failure it only closes the dialog.
                // The order matters: a pending flip after reverse is handled first, then a pending
                // filter re-apply, and only otherwise is outputFile played.
                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    if (failed)
                        return;
                    if (reverseVideoApplied)
                        Toast.makeText(VideoActivity.this, "Video Saved", Toast.LENGTH_SHORT).show();
                    if (dontPlayVideo && reverseVideoApplied && flipAfterReverse) {
                        flipVideo();
                        flipAfterReverse = false;
                    } else if (dontPlayVideo && (reverseVideoApplied || videoFliped) && filterApplied && filterId != -1) {
                        changeFilter(filterId);
                        videoFliped = false;
                    } else {
                        videoView.setVideoPath(outputFile);
                        // Returning true marks playback errors as handled, so VideoView shows no
                        // error dialog of its own.
                        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                return true;
                            }
                        });
                        videoView.start();
                    }


                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // ignored while another command is running
        }
    }

    /**
     * OK is the only way out and it finishes the activity, because no edit can run without the
     * binary.
     */
    private void showUnsupportedExceptionDialog() {
        new android.app.AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.device_not_supported))
                .setMessage(getString(R.string.device_not_supported_message))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VideoActivity.this.finish();
                    }
                })
                .create()
                .show();

    }

    AdmobAds admobAds;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing outputFile first keeps the last result on disk; each other listed file that
        // still exists is deleted, and the outcome is logged.
        if (tempFiles.size() > 0) {
            tempFiles.remove(outputFile);
            for (String _file : tempFiles) {
                File file = new File(_file);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (deleted) {
                        Log.i("ReverseVideoDebug", "File delete " + _file);
                    } else {
                        Log.w("ReverseVideoDebug", "File not delete " + _file);
                    }
                }
            }
        }
    }

    /**
     * super is not called, so back does not simply close the editor; MainActivity starts instead,
     * with NEW_TASK and CLEAR_TASK clearing its task first.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(VideoActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
