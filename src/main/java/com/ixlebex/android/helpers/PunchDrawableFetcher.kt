/*
 * Returns tinted stamp drawables and keeps them in a cache keyed by status, colour and task flag.
 * On a miss, it gets the base drawable from PunchDrawableFactory, tints it, and stores it before
 * reading it back, so repeated keys reuse the same drawable instance.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

class PunchDrawableFetcher {

    private val drawableCache = SinglePunchDrawableCache()

    fun getDrawable(resources: Resources, key: PunchDrawableCacheKey): Drawable {
        if (!drawableCache.hasCache(key)) {
            val drawable = PunchDrawableFactory.getCircleDrawable(
                resources,
                key.isGeneralTask,
                key.status
            ).let {
                tintDrawable(it, key.color)
            }
            drawableCache.cache(key, drawable)
        }

        // After a miss has been filled, this relies on the cache returning what was just stored,
        // because a null here throws a NullPointerException.
        return drawableCache.getDrawable(key)!!
    }

    private fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        // SRC_ATOP paints the colour only over the drawable's existing pixels, so the stamp keeps
        // its shape and takes on the colour.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }
}
