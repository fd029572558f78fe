package com.app.video;

import java.util.List;

/**
 * Answer of a permission request: the permissions now held and whether all asked ones are.
 */
public interface RationaleCallback {
    void onResult(List<String> granted, boolean allGranted);
}
