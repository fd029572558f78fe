/*
 * Contract for a cache-entry source: entries, base directory, a Locator resolving a PendingEntry
 * to a file, and loading of per-file queues.
 */
package com.app.video;

import java.io.File;
import java.util.List;

interface Dispatcher<T> {
    List<CacheEntry> getEntries();

    File getBaseDir();

    Locator getLocator();

    List<FileQueue<File, ?>> load(File file);

    Object getKey();

    Object getTag();

    Object getOptions();

    boolean accepts(int entryIndex);

    int getEntryIndex();

    interface Locator {
        File resolve(PendingEntry entry);
    }
}
