package com.ixlebex.android.epoxy.models

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.R

/**
 * An epoxy model for showing a line item in a selection view. Shows the selected icon
 * when [selected] is true, and an optional item icon.
 *
 * @param item - name for the item
 * @param listener - one-arg lambda that executes when an item is selected
 */
abstract class SelectableTextWithIconOnTheRight(
    var item: String,
    var selected: Boolean,
    var listener: (String) -> Unit
) : EpoxyModelWithHolder<SelectableTextWithIconOnTheRight.Holder>() {

    override fun getDefaultLayout() = R.layout.item_string_selection

    var itemIcon: Int? = null

    override fun bind(holder: Holder) {
        itemIcon?.let {
            holder.itemIconImage.setImageResource(it)
        }

        holder.itemIconImage.visibility = if (itemIcon != null) View.VISIBLE else View.GONE

        holder.selectedIcon.visibility = if (selected) View.VISIBLE else View.GONE

        holder.itemNameTextView.text = item
        // The lambda reads item when tapped, so a reassigned item is what gets passed.
        holder.containerLayout.setOnClickListener {
            listener.invoke(item)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val containerLayout: View by bind(R.id.containerLayout)
        val itemNameTextView: TextView by bind(R.id.itemNameTextView)
        val selectedIcon: View by bind(R.id.selectedIcon)
        val itemIconImage: AlloyImageView by bind(R.id.icon)
    }
}
