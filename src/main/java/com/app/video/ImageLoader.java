/*
 * Builder-style image loader: with() makes a fresh instance, load, error, placeholder and
 * transform set its fields, and into() shows the placeholder, decodes on a shared background
 * thread, then posts the bitmap or the error image back to the view.
 */
package com.app.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL or a file path into an ImageView off the main thread:
 * placeholder while loading, error image when it can't be read.
 */
public class ImageLoader {
    /**
     * One worker thread for every instance, so loads run one at a time in submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private String url;
    private int errorId;
    private int placeholderId;
    private RoundCornerTransform transform;

    public static ImageLoader with() {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorId = resId;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageLoader transform(RoundCornerTransform transform) {
        this.transform = transform;
        return this;
    }

    public void into(final ImageView view) {
        // A resource id of 0 means unset: no placeholder is drawn and the view keeps its current
        // image.
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Strings containing "://" are opened as URLs, anything else as a file path; any
                // failure, a null url included, is swallowed and leaves bitmap null.
                try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                if (bitmap != null && transform != null) {
                    bitmap = transform.transform(bitmap);
                }
                final Bitmap result = bitmap;
                // The view is updated through post because views may only be touched on the main
                // thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (errorId != 0) {
                            view.setImageResource(errorId);
                        }
                    }
                });
            }
        });
    }
}
