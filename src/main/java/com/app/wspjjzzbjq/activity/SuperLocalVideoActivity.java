/*
 * Lists video files found under a set of folders on external storage and opens a tapped one.
 * startLocalVideo carries the screen title and a tip text as intent extras. onCreate shows them,
 * resolves each folder path from AppConfigManager against the external storage root, and hands the
 * folders to MyVideoFragment: findVideos scans them and showVideos fills the list.
 */
package com.app.wspjjzzbjq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.video.AppConfigManager;
import com.app.video.R;
import com.app.wspjjzzbjq.fragment.MyVideoFragment;
import com.normedex.sdk.ui.BaseAppCompatActivity;

import java.io.File;

/**
 * Videos cached by other apps on external storage (type 1, the only one asked for: Douyin, in
 * AppConfigVO's Douyin cache paths), newest first; a tapped one opens in the export-result screen.
 */
public class SuperLocalVideoActivity extends BaseAppCompatActivity {

    /**
     * Only title and tip travel in the intent, under the keys that onCreate reads back.
     */
    public static void startLocalVideo(Activity activity, int type, String title, String tip) {
        Intent starter = new Intent(activity, SuperLocalVideoActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("tip", tip);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_local_video);
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_tip)).setText(getIntent().getStringExtra("tip"));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        String[] paths = AppConfigManager.getInstance(this).getDouyinPaths();
        File[] dirs = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Configured paths are relative to the storage root, so a path a/b becomes <root>/a/b;
            // a folder that does not exist yields no files.
            dirs[i] = new File(Environment.getExternalStorageDirectory(), paths[i]);
        }
        MyVideoFragment.showVideos(this, rv, findViewById(R.id.tv_empty), MyVideoFragment.findVideos(dirs));
    }
}
