/*
 * A Rectangle retyped to "area_rect" after Rectangle's initializer sets "rect", with area-specific
 * plural descriptions.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.R

class RectArea : Rectangle() {

    init {
        type = "area_rect"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_area_rectangle
        } else {
            R.plurals.annotation_description_area_rectangle
        }
    }
}
