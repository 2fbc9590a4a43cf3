package com.DraleLin.MagicVideo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: records a video with the camera or picks one from the gallery, then opens it in
 * VideoActivity.
 */
public class MainActivity extends AppCompatActivity {

    private final int ACTION_TAKE_VIDEO = 0x89;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                // The duration limit is in seconds.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                startActivityForResult(intent, ACTION_TAKE_VIDEO);
            }
        });
        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 111);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri videoUri = data.getData();
            Intent reverseVideo = new Intent(MainActivity.this, VideoActivity.class);
            reverseVideo.putExtra("ARG_VIDEO_URI", String.valueOf(videoUri));
            reverseVideo.putExtra("ARG_VIDEO_PATH", generatePath(videoUri, MainActivity.this));
            startActivity(reverseVideo);
        }
    }

    /**
     * The file path of a video: the MediaStore DATA column for a content Uri, else the Uri's path.
     * It uses its arguments alone, as VideoActivity calls it on an instance that never started.
     */
    public String generatePath(Uri uri, Context context) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst())
                        return cursor.getString(0);
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
