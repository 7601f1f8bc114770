/*
 * Base side-drawer list item whose icon, tint and text sit in observable fields, so views bound to
 * them update when values change; subclasses decide what a click does.
 */
package com.ixlebex.android.adapters.sidedrawer

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.listitem.ListItem
import com.ixlebex.android.listitem.ListItemClickVisitor

abstract class IconWithTextItem : ListItem {
    val iconTint = ObservableField<AlloyImageView.Tint>()
    val iconRes = ObservableInt()
    val textRes = ObservableInt()
    val textString = ObservableField<String>()

    constructor(iconRes: Int, textRes: Int) {
        this.iconTint.set(AlloyImageView.Tint.GRAY)
        this.iconRes.set(iconRes)
        this.textRes.set(textRes)
    }

    /**
     * Text-string items pass textRes 0 to the other constructor, so the string is the only text
     * set.
     */
    constructor(iconRes: Int, text: String) : this(iconRes, 0) {
        this.textString.set(text)
    }

    /**
     * Sets icon and tint together, replacing the default GRAY tint.
     */
    fun setIconRes(iconRes: Int, iconTint: AlloyImageView.Tint) {
        this.iconRes.set(iconRes)
        this.iconTint.set(iconTint)
    }

    abstract override fun accept(clickVisitor: ListItemClickVisitor)
}
