/*
 * A package-private enum whose single constant is DATA_DISK_CACHE.
 */
package com.app.video;

enum StorageType {
    DATA_DISK_CACHE
}
