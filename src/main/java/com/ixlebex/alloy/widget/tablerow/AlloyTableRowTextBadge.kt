/*
 * Builds a table row with left and right titles, an optional separator, secondary text and a
 * badge, configured from XML attributes. The init block reads every attribute into locals,
 * inflates the layout (optionally as a label) and the right accessory, then writes each value into
 * the inherited views. Afterwards each public property's setter forwards its new value to the
 * matching private apply helper. Those helpers reach the views through safe calls, so a view that
 * is null is skipped.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R

class AlloyTableRowTextBadge @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTableRowStyle
) : AbsTableRowTextBadge(context, attrs, defStyle) {

    /**
     * Like the properties below, its initializer also serves as the XML fallback read in init,
     * since these initializers run before the init block.
     */
    var showTitleSeparator = false
        set(value) {
            field = value
            value.let {
                isSeparatorVisible(it)
            }
        }

    var leftTitle = ""
        set(value) {
            field = value
            value.let {
                applyLeftTitleText(it)
            }
        }

    var rightTitle = ""
        set(value) {
            field = value
            value.let {
                applyRightTitleText(it)
            }
        }

    var leftTitleColor = AlloyTextView.TextColor.Secondary
        set(value) {
            field = value
            value.let {
                applyLeftTitleColor(it)
            }
        }

    var rightTitleColor = AlloyTextView.TextColor.Primary
        set(value) {
            field = value
            value.let {
                applyRightTitleColor(it)
            }
        }

    var badgeColor = AlloyBadge.BadgeColor.Charcoal700
        set(value) {
            field = value
            value.let {
                applyBadgeColor(it)
            }
        }

    var badgeText = ""
        set(value) {
            field = value
            value.let {
                applyBadgeText(it)
            }
        }

    var badgeSecondaryText = ""
        set(value) {
            field = value
            value.let {
                applyBadgeSecondaryText(it)
            }
        }

    /**
     * Both have no initializer and must be assigned in init, before inflateByType() and
     * inflateRightAccessory() run.
     */
    override val tableRowType: TableRowType
    override val tableRowAccessory: TableRowAccessory

    init {
        // Values resolve from the XML tag first, then the style named by defStyle; recycle() must
        // stay last because the TypedArray cannot be read after it.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTableRowTextBadge, defStyle, 0).apply {
            val tableRowTypeAttrValue = getInt(R.styleable.AlloyTableRowTextBadge_alloyTableRowType, TableRowType.ONE_LINE.ordinal)
            tableRowType = TableRowType.values().get(tableRowTypeAttrValue)

            val accessoryAttrValue = getInt(R.styleable.AlloyTableRowTextBadge_alloyRightAccessory, TableRowAccessory.NONE.ordinal)
            tableRowAccessory = TableRowAccessory.values().get(accessoryAttrValue)

            val asLabelAttrValue = getBoolean(R.styleable.AlloyTableRowTextBadge_useAsLabel, false)
            val leftTitleAttrValue = getString(R.styleable.AlloyTableRowTextBadge_alloyLeftTitleText) ?: leftTitle
            // Colour attributes store an enum ordinal, so XML values must follow the enum's
            // declaration order. For example, with no alloyLeftTitleColor set, getInt returns
            // leftTitleColor.ordinal and indexing values() gives back Secondary.
            val leftTitleColorAttrValue = AlloyTextView.TextColor.values()[getInt(R.styleable.AlloyTableRowTextBadge_alloyLeftTitleColor, leftTitleColor.ordinal)]
            val rightTitleAttrValue = getString(R.styleable.AlloyTableRowTextBadge_alloyRightTitleText) ?: rightTitle
            val rightTitleColorAttrValue = AlloyTextView.TextColor.values()[getInt(R.styleable.AlloyTableRowTextBadge_alloyRightTitleColor, rightTitleColor.ordinal)]
            val separatorAttrValue = getBoolean(R.styleable.AlloyTableRowTextBadge_alloyShowTitleSeparator, showTitleSeparator)
            val secondaryAttrValue = getString(R.styleable.AlloyTableRowTextBadge_alloySecondaryText) ?: ""
            val badgeColorValue = AlloyBadge.BadgeColor.values()[getInt(R.styleable.AlloyTableRowTextBadge_alloyBadgeColor, badgeColor.ordinal)]
            val badgeTextValue = getString(R.styleable.AlloyTableRowTextBadge_alloyBadgeText) ?: badgeText
            val badgeSecondaryTextValue = getString(R.styleable.AlloyTableRowTextBadge_alloyBadgeSecondaryText) ?: badgeSecondaryText

            // useAsLabel is passed only to inflation; the apply calls come after it so they write
            // into the inflated views.
            inflateByType(asLabelAttrValue)
            inflateRightAccessory()

            applyLeftTitleText(leftTitleAttrValue)
            applyRightTitleText(rightTitleAttrValue)
            applyLeftTitleColor(leftTitleColorAttrValue)
            applyRightTitleColor(rightTitleColorAttrValue)
            isSeparatorVisible(separatorAttrValue)
            applySecondaryText(secondaryAttrValue)
            applyBadgeColor(badgeColorValue)
            applyBadgeText(badgeTextValue)
            applyBadgeSecondaryText(badgeSecondaryTextValue)
            recycle()
        }
    }

    private fun applyLeftTitleText(leftText: String) {
        // The parameter leftText shadows the inherited leftText view, hence this.leftText to reach
        // the view.
        this.leftText?.text = leftText
    }

    private fun applyRightTitleText(rightText: String) {
        this.rightText?.text = rightText
    }

    private fun applyLeftTitleColor(leftTextColor: AlloyTextView.TextColor) {
        leftText?.setAlloyTextColor(leftTextColor)
    }

    private fun applyRightTitleColor(rightTextColor: AlloyTextView.TextColor) {
        rightText?.setAlloyTextColor(rightTextColor)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden separator takes no layout space.
     */
    private fun isSeparatorVisible(value: Boolean) {
        separator?.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun applyBadgeText(text: String) {
        badge?.text = text
    }

    private fun applyBadgeColor(badgeColor: AlloyBadge.BadgeColor) {
        badge?.setAlloyBadgeColor(badgeColor)
    }

    /**
     * Sets the badge's secondaryText property; like the other helpers it does nothing when badge
     * is null.
     */
    private fun applyBadgeSecondaryText(text: String) {
        badge?.secondaryText = text
    }
}
