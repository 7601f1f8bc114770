/*
 * Wraps a preset as a dropdown entry whose label is the preset's short label, which must be
 * non-null.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.res.Resources
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class PgfDropdownListItem(val preset: PresetJson) : AbstractDropdownPopupWindow.ListItem {
    override fun toLabel(resources: Resources): String {
        return preset.shortLabel!!
    }
}
