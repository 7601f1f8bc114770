/*
 * A freehand measuring pen typed "ruler_freeform" whose pen mode, serialized as "pen_mode",
 * defaults to "LINE_INTEGRAL". The class is open, so RulerPenArea can switch both values.
 */
package com.ixlebex.android.annotations

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R

open class RulerPen : Pen() {
    @JsonProperty("pen_mode")
    override var penMode = "LINE_INTEGRAL"

    init {
        type = "ruler_freeform"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return when {
            specifyPublished && isPublished -> R.plurals.annotation_description_master_pen_ruler
            else -> R.plurals.annotation_description_pen_ruler
        }
    }
}
