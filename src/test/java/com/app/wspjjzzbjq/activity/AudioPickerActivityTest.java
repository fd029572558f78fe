/*
 * Creates four empty files in the DCIM folder of external storage and checks AudioPickerActivity.
 * start() launches it for result with code 909, and the given title becomes the screen title. The
 * list shows only the .mp3 file, and clicking it returns RESULT_OK with a Music under "audio" that
 * holds that file's name and path.
 */
package com.app.wspjjzzbjq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.file.util.bean.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioPickerActivityTest {

    private File dir;

    @Before
    public void files() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // Only d.mp3 is audio; the two .mp4 files and the .jpg must be left out for the list count
        // to be 1.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.jpg", "d.mp3"}) {
            new File(dir, name).createNewFile();
        }
    }

    private static void click(ListView list, int position) {
        // Builds the row through the adapter so performItemClick has a view; the position also
        // serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void audioPickerIsStartedFor909AndReturnsTheMusic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPickerActivity.start(host, "请选择背景音乐");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(909, started.requestCode);

        AudioPickerActivity picker = Robolectric.buildActivity(AudioPickerActivity.class, started.intent).setup().get();
        assertEquals("请选择背景音乐", picker.getTitle().toString());
        // The list is the first child of the content frame, which means the activity sets it
        // directly as its content.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        click(list, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Music music = (Music) shadowOf(picker).getResultIntent().getSerializableExtra("audio");
        assertEquals("d.mp3", music.getName());
        assertEquals(new File(dir, "d.mp3").getPath(), music.getPath());
    }
}
