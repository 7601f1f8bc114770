/*
 * Names the sources that a photo or attachment fetch can come from.
 */
package com.ixlebex.android.components.fetchers

enum class FetcherSourceOption {
    take_photo,
    video,
    take_photo_markup,
    multi_capture,
    device_library,
    ixlebex_photos,
}
