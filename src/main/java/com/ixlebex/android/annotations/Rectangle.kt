/*
 * An open rectangle annotation typed "rect" that uses the master plural description only when
 * publication is requested and the annotation is published.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.R

open class Rectangle : Annotation() {

    init {
        type = "rect"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_rectangle
        } else {
            R.plurals.annotation_description_rectangle
        }
    }
}
