/*
 * An Ellipse reuses Rectangle with type "ellipse"; it uses the master description plural only when
 * published and specifyPublished.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.R

class Ellipse : Rectangle() {
    init {
        type = "ellipse"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_ellipse
        } else {
            R.plurals.annotation_description_ellipse
        }
    }
}
