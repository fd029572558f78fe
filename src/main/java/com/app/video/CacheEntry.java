/*
 * Empty marker type, passed as the entry in Callback.Status reports.
 */
package com.app.video;

public interface CacheEntry {
}
