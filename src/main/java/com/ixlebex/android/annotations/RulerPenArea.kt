/*
 * The area-measuring variant of RulerPen. Its initializers run after RulerPen's, so it ends with
 * type "ruler_pen" and pen mode "AREA", and it uses area plural descriptions.
 */
package com.ixlebex.android.annotations

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R

class RulerPenArea : RulerPen() {
    @JsonProperty("pen_mode")
    override var penMode = "AREA"

    init {
        type = "ruler_pen"
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_area_ruler
        } else R.plurals.annotation_description_area_ruler
    }
}
