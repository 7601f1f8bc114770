/*
 * Lets a filter screen show status rows, flat or under section headers, in an Epoxy list. Callers
 * pass StatusItem lists to updateItems or StatusSection lists to updateSections, which rebuild the
 * recyclerView's models and give each model an id from its explicit id or its text. On bind, the
 * header model writes its text and the item model fills an AlloyBadge and wires selection and
 * click.
 */
package com.ixlebex.android.core.filters

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyBadge.BadgeColor
import com.ixlebex.alloy.widget.AlloyBadge.SecondaryTextColor
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.R

abstract class BaseStatusFilterFragment : BaseSearchableFilterFragment() {

    data class StatusItem(
        val primaryText: String,
        val secondaryText: String?,
        val badgeColor: BadgeColor?,
        val secondaryTextColor: SecondaryTextColor,
        val isSelected: Boolean,
        val onItemClicked: () -> Unit,
        val id: String? = null
    ) {
        /**
         * Lets callers leave out secondaryText and secondaryTextColor, defaulting them to null and
         * Neutral; id is then always null.
         */
        constructor(
            primaryText: String,
            secondaryText: String? = null,
            badgeColor: BadgeColor?,
            secondaryTextColor: SecondaryTextColor = SecondaryTextColor.Neutral,
            isSelected: Boolean,
            onItemClicked: () -> Unit
        ) : this(primaryText, secondaryText, badgeColor, secondaryTextColor, isSelected, onItemClicked, null)
    }

    data class StatusSection(
        val headerText: String,
        val items: List<StatusItem>,
        val id: String? = null
    )

    data class TextInputItem(
        val hint: String
    )

    protected fun updateItems(items: List<StatusItem>) {
        /**
         * Does nothing while recyclerView is null; otherwise the block builds the whole model
         * list, so earlier rows are replaced.
         */
        recyclerView?.withModels {
            items.forEach { item ->
                val model = `BaseStatusFilterFragment$SelectableStatusItemModel_`(item)
                // Without an explicit id, the id is plain concatenation, and a null secondaryText
                // appends "null": "Open" with null gives "Opennull". Items without ids and with the
                // same texts get the same id.
                model.id(item.id ?: item.primaryText + item.secondaryText)
                add(model)
            }
        }
    }

    protected fun updateSections(sections: List<StatusSection>) {
        recyclerView?.withModels {
            sections.forEach { section ->
                val headerModel = `BaseStatusFilterFragment$StatusHeaderItemModel_`()
                headerModel.id(section.id ?: section.headerText)
                // Must run before add, since adding hashes the model and headerText is lateinit.
                headerModel.headerText(section.headerText)
                add(headerModel)

                section.items.forEach { item ->
                    val itemModel = `BaseStatusFilterFragment$SelectableStatusItemModel_`(item)
                    // Header and item ids share one space: a header "Done" and an item "Do" with
                    // secondary text "ne" both get "Done", as do same-text items in different
                    // sections.
                    itemModel.id(item.id ?: item.primaryText + item.secondaryText)
                    add(itemModel)
                }
            }
        }
    }

    abstract class StatusHeaderItemModel : EpoxyModelWithHolder<StatusHeaderItemModel.HeaderHolder>() {
        /**
         * Set through headerText(...); bind, equals, hashCode and toString throw until it is set.
         */
        @EpoxyAttribute
        lateinit var headerText: String

        override fun getDefaultLayout() = R.layout.filter_header_item
        override fun bind(holder: HeaderHolder) {
            holder.textViewHeader.text = headerText
        }

        class HeaderHolder : KotlinEpoxyHolder() {
            val textViewHeader by bind<TextView>(R.id.textView_header)
        }
    }

    abstract class SelectableStatusItemModel(
        @EpoxyAttribute
        var value: StatusItem
    ) : EpoxyModelWithHolder<SelectableStatusItemModel.Holder>() {

        override fun getDefaultLayout() = R.layout.filter_item_selectable_badge
        override fun bind(holder: Holder) {
            holder.badge.text = value.primaryText
            holder.badge.secondaryText = value.secondaryText
            // A null badgeColor gives the badge's default color, so a recycled row drops its old one.
            holder.badge.setAlloyBadgeColor(value.badgeColor ?: BadgeColor.Charcoal700)
            holder.badge.setSecondaryTextColor(value.secondaryTextColor)
            // Set on every bind, so a reused view never keeps the previous item's selection.
            holder.view.isSelected = value.isSelected
            // The lambda reads value when clicked, so it calls the item bound at that moment.
            holder.view.setOnClickListener { value.onItemClicked() }
        }

        /**
         * A [KotlinEpoxyHolder] used by this Epoxy component.
         */
        class Holder : KotlinEpoxyHolder() {
            val badge by bind<AlloyBadge>(R.id.badge)
        }
    }
}
