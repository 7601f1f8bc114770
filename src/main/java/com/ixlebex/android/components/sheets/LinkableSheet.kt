/*
 * Adapts sheet models into Linkable by keeping only a display name and a uid string. The name also
 * serves as the link target name.
 */
package com.ixlebex.android.components.sheets

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetViewable

data class LinkableSheet constructor(
    val name: String,
    override val uid: String
) : Linkable {

    /**
     * The uid object of a SheetViewable is reduced to its uidString, while a SheetListItem
     * supplies its title and its uid directly.
     */
    constructor(sheetViewable: SheetViewable) :
        this(sheetViewable.name, sheetViewable.uid.uidString)

    constructor(sheetListItem: SheetListItem) : this(sheetListItem.title, sheetListItem.uid)

    override fun getTargetName(resources: Resources): String {
        return name
    }

    /**
     * The current name is the only legacy name, so this is always a one-element list.
     */
    override fun getLegacyTargetNames(resources: Resources): List<String> {
        return listOf(getTargetName(resources))
    }

    @StringRes
    override fun getJumpToStringResId(): Int {
        return R.string.jump_to_sheet
    }
}
