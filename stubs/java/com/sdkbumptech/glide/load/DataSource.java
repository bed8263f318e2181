/*
 * Stand-in for the image library's data source enum (a renamed outside library that no registry
 * serves), with only the value app.cache uses: data read from the disk cache.
 */
package com.sdkbumptech.glide.load;

public enum DataSource {
    DATA_DISK_CACHE
}
