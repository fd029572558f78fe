/*
 * Deprecated provider contract that supplies non-null policy data.
 */
package com.app.video;

import android.support.annotation.NonNull;

@Deprecated
public interface PolicyProvider extends BaseProvider {
    @NonNull
    PolicyData getPolicy();
}
