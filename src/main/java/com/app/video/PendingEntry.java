package com.app.video;

import java.io.File;

final class PendingEntry {
    final CacheEntry entry;
    final File baseDir;

    PendingEntry(CacheEntry entry, File baseDir) {
        this.entry = entry;
        this.baseDir = baseDir;
    }
}
