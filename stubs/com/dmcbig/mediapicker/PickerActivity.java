// Stand-in for dmcbig mediapicker's PickerActivity (not served): lists the device's images (select_mode 100) or
// videos (102) found on external storage; "完成" returns the checked ones as "select_result" with result code
// 19901026, back returns an empty list.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PickerActivity extends Activity {

    static final int RESULT_CODE = 19901026;
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    private final ArrayList<File> files = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("select_mode", 101);
        maxCount = getIntent().getIntExtra("max_select_count", 1);
        long maxSize = getIntent().getLongExtra("max_select_size", Long.MAX_VALUE);
        setTitle(mode == 100 ? "选择图片" : mode == 102 ? "选择视频" : "选择文件");

        collect(Environment.getExternalStorageDirectory(), mode, maxSize);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PickerActivity.this, "最多只能选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Media> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(new Media(files.get(i).getAbsolutePath(), files.get(i).getName()));
                    }
                }
                done(selected);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void collect(File dir, int mode, long maxSize) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, mode, maxSize);
            } else if (f.length() <= maxSize) {
                String name = f.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if ((mode != 102 && IMAGES.contains(ext)) || (mode != 100 && VIDEOS.contains(ext))) {
                    files.add(f);
                }
            }
        }
    }

    private void done(ArrayList<Media> selected) {
        setResult(RESULT_CODE, new Intent().putParcelableArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        done(new ArrayList<Media>());
    }
}
