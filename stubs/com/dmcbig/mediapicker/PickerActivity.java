// Stand-in for dmcbig mediapicker's PickerActivity (not served): lists the images (select_mode 100) or videos (102)
// on external storage; "完成" returns the checked ones as "select_result" with result code 19901026, back returns
// an empty list.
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

import com.app.wspjjzzbjq.activity.AudioPickerActivity;
import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerActivity extends Activity {

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");

    private final ArrayList<File> files = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean images = getIntent().getIntExtra("select_mode", 0) == 100;
        maxCount = getIntent().getIntExtra("max_select_count", 1);
        setTitle(images ? "选择图片" : "选择视频");

        // Unlike the library's picker, which loads media from MediaStore into a thumbnail grid,
        // this stub walks external storage through AudioPickerActivity.collect and lists bare file
        // names.
        AudioPickerActivity.collect(Environment.getExternalStorageDirectory(), images ? IMAGES : VIDEOS,
                getIntent().getLongExtra("max_select_size", Long.MAX_VALUE), files);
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
        root.addView(done);
        setContentView(root);
    }

    private void done(ArrayList<Media> selected) {
        setResult(19901026, new Intent().putParcelableArrayListExtra("select_result", selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        done(new ArrayList<Media>());
    }
}
