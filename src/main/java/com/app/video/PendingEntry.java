/*
 * Package-private final class built from a cache entry and a base directory.
 */
package com.app.video;

import java.io.File;

final class PendingEntry {
    PendingEntry(CacheEntry entry, File baseDir) {
    }
}
