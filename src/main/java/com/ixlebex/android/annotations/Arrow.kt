/*
 * An Arrow is a Line whose type is "arrow" with the point draw type; it uses the master plural
 * only when published and specifyPublished.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.R

class Arrow : Line() {
    init {
        type = "arrow"
        drawType = "draw_type_point"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_arrow
        } else {
            R.plurals.annotation_description_arrow
        }
    }
}
