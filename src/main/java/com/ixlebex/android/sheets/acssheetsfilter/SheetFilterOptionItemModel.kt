/*
 * Renders one row of the sheet filter screen from a FilterOption. The icons, both titles and their
 * colours come straight from the option. A tap becomes an event pushed on eventRelay: selectable
 * rows report their filter option with its current selection, and NAVIABLE rows ask to move to the
 * option's destination. Both lateinit attributes must be set before bind runs, because bind and
 * the click listeners read them.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewParent

import androidx.core.content.res.ResourcesCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class SheetFilterOptionItemModel : EpoxyModelWithHolder<SheetFilterOptionItemModel.SheetFilterOptionHolder>() {

    /**
     * DoNotHash keeps this value out of the model's equality, so a changed option alone is not
     * seen as a change by Epoxy's diffing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var itemData: FilterOption

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) lateinit var eventRelay: Relay<SheetFilterMobius.Event>

    override fun getDefaultLayout(): Int {
        return R.layout.sheet_filter_option_item
    }

    override fun bind(holder: SheetFilterOptionHolder) {
        super.bind(holder)
        val view = holder.view
        holder.leftIcon.setImageResource(itemData.leftIcon)
        // Tint and text colours are colour resource ids, resolved against the holder's resources.
        // A null theme means no theme is applied when each colour is resolved.
        holder.leftIcon.setColorFilter(
            ResourcesCompat.getColor(
                holder.context.resources,
                itemData.leftIconTintColor,
                null
            )
        )
        holder.firstTitle.text = itemData.title
        holder.firstTitle.setTextColor(
            ResourcesCompat.getColor(
                holder.context.resources,
                itemData.titleColor,
                null
            )
        )
        holder.secondTitle.text = itemData.secondTitle
        holder.secondTitle.setTextColor(
            ResourcesCompat.getColor(
                holder.context.resources,
                itemData.secondTitleColor,
                null
            )
        )
        // Location names are cut in the middle so that both the start and the end of a long name
        // stay visible. Every other destination is cut at the end.
        holder.secondTitle.ellipsize =
            if (itemData.destination == NavigateDestionation.LOCATION)
                TextUtils.TruncateAt.MIDDLE
            else
                TextUtils.TruncateAt.END

        holder.rightIcon.setImageResource(itemData.rightIcon)
        holder.rightIcon.setColorFilter(
            ResourcesCompat.getColor(
                holder.context.resources,
                itemData.rightIconTintColor,
                null
            )
        )

        when (itemData.itemType) {
            FilterDisplayItemType.SELECTABLE -> {
                // INVISIBLE keeps the icon's space, so the row's layout does not shift when its
                // selection changes.
                holder.rightIcon.visibility =
                    if (itemData.isSelected) View.VISIBLE else View.INVISIBLE
                view.setOnClickListener {
                    // Sends isSelected as it was at bind time, not the toggled value, so whoever
                    // receives the event decides the new selection.
                    eventRelay.accept(
                        SheetFilterMobius.Event.FilterOptionSelected(
                            itemData.filterType,
                            itemData.filterOption,
                            itemData.isSelected
                        )
                    )
                }
            }
            FilterDisplayItemType.NAVIABLE -> {
                holder.rightIcon.visibility = View.VISIBLE
                view.setOnClickListener {
                    eventRelay.accept(SheetFilterMobius.Event.FilterNavigation(itemData.destination))
                }
            }
            else -> {}
        }

        // Runs after the type branch so it clears any listener set there. A disabled row still
        // shows its icons and colours but ignores taps.
        if (itemData.isDisabled) {
            view.setOnClickListener(null)
        }
    }

    /**
     * Each view is looked up by id in sheet_filter_option_item through the bind delegate.
     */
    class SheetFilterOptionHolder : KotlinEpoxyHolder() {
        public val leftIcon: AlloyImageView by bind(R.id.left_icon)
        public val firstTitle: AlloyTextView by bind(R.id.left_title)
        public val secondTitle: AlloyTextView by bind(R.id.right_title)
        public val rightIcon: AlloyImageView by bind(R.id.right_icon)
    }

    class Holder(parent: ViewParent) : EpoxyHolder(parent) {
        lateinit var view: View
        lateinit var context: Context
        override fun bindView(itemView: View) {
            view = itemView
            context = itemView.context
        }
    }
}
