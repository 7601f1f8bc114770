package com.ixlebex.android.annotations

import com.ixlebex.android.R

/**
 * Its type "cloud" matches the key in AnnotationFactory.build.
 */
class Cloud : Rectangle() {
    init {
        type = "cloud"
    }

    // Enlarges the frame to at least three arc sizes per side, keeping its top-left corner.
    fun ensureMinSize(arcSize: Float) {
        // If either side is short, both sides become exactly 3 * arcSize. With arcSize 10, a 50x20
        // frame becomes 30x30 at the same top-left corner.
        val size = 3 * arcSize
        // The frame must already be set, or this throws.
        val frame = frame!!
        if (frame.width() < size || frame.height() < size) {
            val left = frame.left
            val top = frame.top
            updateFrame(left, top, left + size, top + size)
        }
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_cloud
        } else {
            R.plurals.annotation_description_cloud
        }
    }
}
