/*
 * Builds a one-column list of the .mp4 names in the app's video folder on external storage when
 * the screen is created. On a tap it turns the chosen name back into a file under that folder and
 * starts VideoActivity with that file's Uri string and path as the ARG_VIDEO_URI and
 * ARG_VIDEO_PATH extras. The folder is read in onCreate only, so a video saved later shows only
 * once the screen is created again.
 */
package com.DraleLin.MagicVideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos saved in VideoActivity.IMAGE_DIRECTORY_NAME; tapping one opens it in
 * VideoActivity.
 */
public class Gallery extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private File mediaStorageDir;
    /**
     * Holds bare file names in the order listFiles returned them, which is not sorted; a row's
     * position is its index here.
     */
    private final List<String> videos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaStorageDir = new File(Environment.getExternalStorageDirectory(), VideoActivity.IMAGE_DIRECTORY_NAME);
        // listFiles gives null while the folder does not exist yet.
        File[] files = mediaStorageDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive, so a file ending in .MP4 is left out.
                if (file.getName().endsWith(".mp4"))
                    videos.add(file.getName());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rebuilds the full file from the folder and the tapped row's name, so both extras point
        // at the same file.
        File video = new File(mediaStorageDir, videos.get(position));
        Intent reverseVideo = new Intent(Gallery.this, VideoActivity.class);
        reverseVideo.putExtra("ARG_VIDEO_URI", String.valueOf(Uri.fromFile(video)));
        reverseVideo.putExtra("ARG_VIDEO_PATH", video.getPath());
        startActivity(reverseVideo);
    }
}
