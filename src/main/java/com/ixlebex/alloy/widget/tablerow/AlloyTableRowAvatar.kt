/*
 * Builds an avatar table row from XML attributes. The init block reads the row type, right
 * accessory and three text lines, inflates the layout and accessory, applies the texts, then
 * recycles the TypedArray. The avatar image is not read from XML; it is set later through
 * imageUrl, whose setter skips empty strings.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.alloy.R

class AlloyTableRowAvatar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowAvatar(context, attrs, defStyle) {

    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    var imageUrl: String = ""
        set(value) {
            field = value
            applyImageView(value)
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowAvatar, defStyle, 0)
        val tableRowTypeInt = a.getInt(R.styleable.AlloyTableRowAvatar_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
        // The XML int is used as an index into the enum values, so it must follow ordinal order.
        // The type is assigned before inflateByType, which switches on it.
        tableRowType = TableRowType.values()[tableRowTypeInt]

        val rightAccessoryInt = a.getInt(R.styleable.AlloyTableRowAvatar_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
        tableRowAccessory = TableRowAccessory.values()[rightAccessoryInt]

        val title = a.getString(R.styleable.AlloyTableRowAvatar_alloyTitleText) ?: ""
        val secondaryText = a.getString(R.styleable.AlloyTableRowAvatar_alloySecondaryText) ?: ""
        val tertiaryText = a.getString(R.styleable.AlloyTableRowAvatar_alloyTertiaryText) ?: ""

        inflateByType()
        inflateRightAccessory()
        applyTitle(title)
        applySecondaryText(secondaryText)
        applyTertiaryText(tertiaryText)

        a.recycle()
    }

    private fun applyImageView(imgUrl: String) {
        if (imgUrl.isEmpty()) return

        avatarView.setAvatarDetails(imageUrl = imgUrl)
    }
}
