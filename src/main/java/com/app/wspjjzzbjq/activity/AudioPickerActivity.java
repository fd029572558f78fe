/*
 * Lists the audio files found by walking external storage and returns the tapped one to the
 * caller. start opens the screen for a result with request code 909. onCreate collects the files,
 * shows their names in a ListView, and a tap sends back a Music built from the file's name and
 * absolute path under the "audio" extra. The names list and the files list share the same order,
 * so one list position indexes both.
 */
package com.app.wspjjzzbjq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.file.util.bean.Music;
import com.normedex.sdk.ui.BaseAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 选择音频：列出存储卡上的音频文件，点选后以 "audio"（Music）返回，请求码 909
 */
public class AudioPickerActivity extends BaseAppCompatActivity {

    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr");

    private final List<File> files = new ArrayList<>();

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, AudioPickerActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, 909);
    }

    /**
     * Adds to out the files under dir (hidden ones skipped) whose extension is in exts and size at most maxSize.
     * The media picker stand-in walks the same way.
     */
    public static void collect(File dir, List<String> exts, long maxSize, List<File> out) {
        // listFiles gives null for a non-directory or an unreadable folder, and that ends this
        // branch without error.
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String name = f.getName();
            // Skipping names that start with a dot drops hidden files and keeps the walk out of
            // hidden folders entirely.
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, exts, maxSize, out);
            } else if (f.length() <= maxSize && exts.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                out.add(f);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));

        // Long.MAX_VALUE removes the size limit. The whole walk finishes inside onCreate, before
        // the list is shown.
        collect(Environment.getExternalStorageDirectory(), AUDIO, Long.MAX_VALUE, files);
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to files because names was filled in the same order.
                File f = files.get(position);
                setResult(RESULT_OK, new Intent().putExtra("audio", new Music(f.getName(), f.getAbsolutePath())));
                finish();
            }
        });
        setContentView(listView);
    }
}
