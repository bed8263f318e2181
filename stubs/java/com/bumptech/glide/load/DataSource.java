/*
 * Stand-in for Glide's data source enum (Maven Central serves Glide only as an AAR), with only the
 * value app.cache uses: data read from the disk cache.
 */
package com.bumptech.glide.load;

public enum DataSource {
    DATA_DISK_CACHE
}
