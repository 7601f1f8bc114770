/*
 * Adapts a preset into a dropdown list entry labelled with the preset's shortLabel; a null
 * shortLabel throws when the label is requested.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.content.res.Resources

import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class DropdownListItem(val preset: PresetJson) : AbstractDropdownPopupWindow.ListItem {

    override fun toLabel(resources: Resources): String = preset.shortLabel!!
}
