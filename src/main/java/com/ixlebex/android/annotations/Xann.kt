/*
 * Rectangle annotation of type "x" that picks either the published or the regular plural
 * description resource.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.R

class Xann : Rectangle() {
    init {
        type = "x"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) R.plurals.annotation_description_master_x
        else R.plurals.annotation_description_x
    }
}
