package com.ixlebex.android.helpers

import android.graphics.drawable.Drawable

/**
 * Simple cache holding a single [Drawable] for one [PunchDrawableCacheKey].
 *
 * Call [hasCache] before [getDrawable]; [getDrawable] throws an [IllegalStateException]
 * when asked for a key other than the cached one.
 */
class SinglePunchDrawableCache {
    private var key: PunchDrawableCacheKey? = null
    private var drawable: Drawable? = null

    /**
     * Replaces any earlier entry, so only one key is held at a time.
     */
    fun cache(key: PunchDrawableCacheKey, drawable: Drawable) {
        this.key = key
        this.drawable = drawable
    }

    fun hasCache(key: PunchDrawableCacheKey): Boolean {
        return key == this.key && drawable != null
    }

    fun getDrawable(key: PunchDrawableCacheKey): Drawable? {
        // Keys are compared with equals, and a mismatch throws IllegalStateException.
        check(this.key == key) {
            "Call hasCache(..) first to make sure the Drawable is cached"
        }
        return drawable
    }
}
