/*
 * Filter row that shows an AlloyBadge and exposes its primary and secondary text and its two
 * colors. At construction it reads all four from the FilterTypeBadge styleable attributes, with
 * the filterViewBadge theme attribute as the default style, and applies them to the badge.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.genericviews.R

class FilterTypeBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = R.attr.filterViewBadge
) : FilterTypeView(context, attrs, defStyleAttr) {

    /**
     * Looked up on every access rather than cached, so a view with id badge must already be in the
     * hierarchy when the init block runs.
     */
    private val badge: AlloyBadge            get() = findViewById(R.id.badge)

    var text: CharSequence?
       get() = badge.text
       set(value) {
           badge.text = value
       }

    var secondaryText: CharSequence?
        get() = badge.secondaryText
        set(value) {
            badge.secondaryText = value
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.FilterTypeBadge, defStyleAttr, 0
        )
        // Colors are stored as enum ordinals, so each integer indexes values() directly and a
        // value out of range throws. A missing attribute falls back to Charcoal700, and the
        // secondary text color falls back to Neutral.
        val badgeColor =
            AlloyBadge.BadgeColor.values()[array.getInt(R.styleable.FilterTypeBadge_alloyBadgeColor, AlloyBadge.BadgeColor.Charcoal700.ordinal)]
        val secondaryTextColor =
            AlloyBadge.SecondaryTextColor.values()[array.getInt(R.styleable.FilterTypeBadge_alloySecondaryTextColor, AlloyBadge.SecondaryTextColor.Neutral.ordinal)]
        text = array.getText(R.styleable.FilterTypeBadge_alloyBadgeText)
        secondaryText = array.getString(R.styleable.FilterTypeBadge_alloySecondaryText)
        setAlloyBadgeColor(badgeColor)
        setSecondaryTextColor(secondaryTextColor)
        // Recycled only after every read, because the TypedArray must not be used once it has been
        // recycled.
        array.recycle()
    }

    fun setAlloyBadgeColor(badgeColor: AlloyBadge.BadgeColor) {
        return badge.setAlloyBadgeColor(badgeColor)
    }

    fun setSecondaryTextColor(secondaryTextColor: AlloyBadge.SecondaryTextColor) {
        return badge.setSecondaryTextColor(secondaryTextColor)
    }
}
