/*
 * Dropdown list entry that pairs a key of any type with its display string.
 */
package com.ixlebex.android.components.epoxy

import android.content.res.Resources
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow

data class KeyValueDropdownListItem<T>(val key : T, val value : String) : AbstractDropdownPopupWindow.ListItem {
    /**
     * Resources are ignored; the stored value is the label.
     */
    override fun toLabel(resources: Resources): String {
        return value
    }
}
