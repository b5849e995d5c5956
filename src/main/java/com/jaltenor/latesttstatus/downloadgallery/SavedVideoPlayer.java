/*
 * Plays a local file in a VideoView under the standard MediaController overlay, and starts as soon
 * as the screen is created.
 */
package com.jaltenor.latesttstatus.downloadgallery;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.latesttstatus.R;

/**
 * Plays the saved video whose path comes in the "Vplay" extra.
 */
public class SavedVideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_player);

        VideoView videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring the controller to the video view places the playback controls over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("Vplay"));
        videoView.start();
    }
}
