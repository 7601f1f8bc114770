/*
 * Epoxy model for one selectable badge row. bind copies the item's texts and colour onto the
 * badge, shows the icon only when selected is true, and sends the item to listener when the row is
 * tapped.
 */
package com.ixlebex.android.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.BadgeData
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.R

@EpoxyModelClass
abstract class SelectableBadgeWithIconOnTheRight(
        var item: BadgeData,
        var selected: Boolean,
        var listener: (item: BadgeData) -> Unit
    ) : EpoxyModelWithHolder<SelectableBadgeWithIconOnTheRight.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_badge_selection

    override fun bind(holder: Holder) {
        holder.run {
            // GONE rather than INVISIBLE, so an unselected row also frees the icon's space.
            selectedIcon.visibility = if (selected) View.VISIBLE else View.GONE

            badge.text = item.primaryText
            badge.secondaryText = item.secondaryText
            badge.setAlloyBadgeColor(item.badgeColor)

            // The whole container takes the click, and item and listener are read when the tap
            // happens.
            containerLayout.setOnClickListener {
                listener(item)
            }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val containerLayout by bind<View>(R.id.containerLayout)
        val badge by bind<AlloyBadge>(R.id.badge)
        val selectedIcon by bind<View>(R.id.selectedIcon)
    }
}
