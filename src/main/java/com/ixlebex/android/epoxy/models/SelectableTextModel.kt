/*
 * Binds a one-line text row whose tap, long-press and checkmark behaviour depends on the selection
 * mode of an optional Selectable. Text and color are set first, then an optional start icon, then
 * listeners and checkmark for each mode. Enabled makes taps call select, None uses clickListener
 * plus a long press that starts selection, and anything else, including no Selectable, uses
 * clickListener only.
 */
package com.ixlebex.android.epoxy.models

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.android.genericviews.R
import com.ixlebex.android.helpers.Selectable
import com.ixlebex.android.helpers.SelectionMode

abstract class SelectableTextModel(
    var text: String,
    var textColor: AlloyTextView.TextColor = AlloyTextView.TextColor.Primary
) : EpoxyModelWithHolder<SelectableTextModel.Holder>() {
    override fun getDefaultLayout() = R.layout.listitem_1_line_selectable_textview

    var clickListener: (() -> Unit)? = null
    var icon: Icon? = null
    var selectable: Selectable? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.text.text = text
        holder.text.setAlloyTextColor(textColor)

        // Copied to a local so the null check can smart-cast, since icon is a mutable property.
        val localIcon = icon
        if (localIcon != null) {
            val drawableStart = ContextCompat.getDrawable(holder.context, localIcon.iconDrawableResId)
            holder.text.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null, null)
            // dpToPx turns the dp padding into pixels; with the Icon default this is 8dp.
            holder.text.compoundDrawablePadding = holder.context.resources.dpToPx(localIcon.paddingInDp)
        } else {
            // Rows are recycled, so the drawable and padding are cleared explicitly, or a previous
            // item's icon would stay.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            holder.text.compoundDrawablePadding = 0
        }

        // The safe call makes a null selectable yield null, which falls to the else branch.
        when (selectable?.selectionMode) {
            SelectionMode.Enabled -> {
                holder.container.setOnLongClickListener(null)
                holder.container.setOnClickListener { selectable?.select?.invoke() }
                holder.checkmark.isEnabled = true
                // A null isSelected counts as not selected and hides the checkmark.
                holder.checkmark.visibility = if (selectable?.isSelected == true) View.VISIBLE else View.GONE
            }
            SelectionMode.None -> {
                val listener = clickListener
                if (listener == null) {
                    holder.container.setOnClickListener(null)
                } else {
                    holder.container.setOnClickListener { listener.invoke() }
                }
                if (selectable != null) {
                    holder.container.setOnLongClickListener {
                        selectable?.startSelection?.invoke()
                        // Returning true consumes the long press so no click follows it.
                        true
                    }
                }
                holder.checkmark.isEnabled = true
                holder.checkmark.visibility = View.GONE
            }
            else -> {
                val listener = clickListener
                if (listener == null) {
                    holder.container.setOnClickListener(null)
                } else {
                    holder.container.setOnClickListener { listener.invoke() }
                }
                holder.container.setOnLongClickListener(null)
                holder.checkmark.visibility = View.GONE
                // Only this branch disables the checkmark; the other two re-enable it for recycled
                // rows.
                holder.checkmark.isEnabled = false
            }
        }

    }

    data class Icon(val iconDrawableResId: Int, val paddingInDp: Int = 8)

    class Holder : KotlinEpoxyHolder() {
        val container: ViewGroup by bind(R.id.container)
        val text: AlloyTextView by bind(R.id.text1)
        val checkmark: AlloyImageView by bind(R.id.checkmark)
    }
}
