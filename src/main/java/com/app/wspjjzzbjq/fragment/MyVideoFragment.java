/*
 * Shows the videos in the app's export folder and provides the folder scan and list display that
 * other screens reuse. On each load, onLazyLoad sets the ad container from its flag and checks
 * storage permission. It then either shows the failure view or scans the folder with findVideos
 * and fills rv through showVideos. findVideos walks each folder recursively through collect, keeps
 * files that pass isVideo, and sorts them by modification time.
 */
package com.app.wspjjzzbjq.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.video.AdsManager;
import com.app.video.ConsentHelper;
import com.app.video.LazyFragment;
import com.app.video.PermissionRequest;
import com.app.video.R;
import com.app.video.StoragePath;
import com.valsavia.xmb_ae.view.AeExportResultActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The works tab: the videos in the app's export folder, newest first. Loaded when the tab is
 * first selected, again each time the screen comes back.
 */
public class MyVideoFragment extends LazyFragment {
    /**
     * Checked and requested together through PermissionRequest.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Used by onLazyLoad, so loading only works between ButterKnife.bind in onCreateView and
     * unbind in onDestroyView.
     */
    RecyclerView rv;
    FrameLayout ysContainer;
    RelativeLayout mllSucView;
    RelativeLayout mrlFailView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded keeps onResume from loading before the first lazy load; after that, every
        // resume reloads, for example on return from the permission prompt.
        if (isLoaded()) {
            onLazyLoad();
        }
    }

    @Override
    protected void onLazyLoad() {
        ysContainer.setVisibility(AdsManager.AdPosition.Ys.enabled ? View.VISIBLE : View.GONE);
        if (AdsManager.AdPosition.Ys.enabled) {
            // fills the llSubVV container with the provider's placeholder
            ConsentHelper.showLayout(getActivity());
        }
        boolean granted = PermissionRequest.hasPermissions(getActivity(), PERMISSIONS);
        // Exactly one of the success and failure views is visible after this, following the
        // permission result.
        mllSucView.setVisibility(granted ? View.VISIBLE : View.GONE);
        mrlFailView.setVisibility(granted ? View.GONE : View.VISIBLE);
        if (granted) {
            File dir = new File(StoragePath.getDir(), getString(R.string.video_export_dir));
            // The empty label is looked up inside the success view.
            showVideos(getActivity(), rv, mllSucView.findViewById(R.id.tv_empty), findVideos(dir));
        }
    }

    // btn_apply_right: ask for storage; the list loads in onResume once it is granted
    public void onViewClicked(View view) {
        PermissionRequest.requestPermissions(getActivity(), PERMISSIONS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The video files in dirs and their subfolders (told by their MP4 "ftyp" header, cache files
     * have no extension), newest first.
     */
    public static List<File> findVideos(File... dirs) {
        List<File> videos = new ArrayList<>();
        for (File dir : dirs) {
            collect(dir, videos);
        }
        // Larger lastModified comes first: files stamped 200 and 100 come out 200, 100;
        // Long.compare avoids the overflow that subtracting timestamps could cause.
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return videos;
    }

    private static void collect(File dir, List<File> out) {
        // listFiles gives null for a missing, unreadable or non-folder path, so such a folder adds
        // nothing; subfolders are followed to any depth.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (isVideo(file)) {
                out.add(file);
            }
        }
    }

    private static boolean isVideo(File file) {
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(file)) {
            // In an MP4 file, bytes 4 to 7 hold the first box type, ftyp; a read returning fewer
            // than 8 bytes, as for a shorter file, counts as not a video.
            return in.read(head) == 8 && new String(head, 4, 4, "US-ASCII").equals("ftyp");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the files' names in rv, empty shown when there are none; a tapped one opens in the
     * export-result screen.
     */
    public static void showVideos(final Activity activity, RecyclerView rv, View empty, final List<File> files) {
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter replaces the old one on each call, so a reload rebuilds the list from the
        // given files.
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The platform's simple_list_item_1 layout is a single TextView, which the cast in
                // onBindViewHolder depends on.
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final File file = files.get(position);
                ((TextView) holder.itemView).setText(file.getName());
                // The listener is set on every bind because holders are reused, so a tap opens the
                // file now at that position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AeExportResultActivity.start(activity, file.getAbsolutePath());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
    }
}
