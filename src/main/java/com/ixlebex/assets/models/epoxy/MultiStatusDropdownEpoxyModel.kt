/*
 * Binds a status dropdown row whose text is one status name, optionally followed by a count of
 * other statuses, and which shows a tinted line badge beside the text when a color is set. bind
 * sets the click listener, hint and text, and then sets the field's compound drawables. The text
 * and the drawables are set on every bind, so a reused holder keeps neither from an earlier model.
 * clickListener does nothing until it is assigned, and hintText is lateinit and must be set before
 * bind.
 */
package com.ixlebex.assets.models.epoxy

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.core.util.StatusColors
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.assets.R

abstract class MultiStatusDropdownEpoxyModel : EpoxyModelWithHolder<MultiStatusDropdownEpoxyModel.StatusDropdownViewHolder>() {

    lateinit var hintText: String

    var text: String? = null
    var color: String? = null
    /**
     * Zero gives the plain status name; any other value, negative included, uses the formatted
     * label.
     */
    var otherStatusesCount:Int = 0

    var clickListener: (()-> Unit) = {}

    override fun getDefaultLayout(): Int {
        return R.layout.asset_status_dropdown_item
    }

    override fun bind(holder: StatusDropdownViewHolder) {
        holder.apply {
            dropdownView.setClickListener {
                clickListener.invoke()
            }

            dropdownView.setHint(hintText)

            // A null text sets an empty builder rather than leaving the field as it was.
            text?.apply {
                dropdownView.setText(makeSpannableText(dropdownView.context, this, otherStatusesCount))
            } ?: dropdownView.setText(SpannableStringBuilder())

            // A non-null color that parseColor cannot map still reaches ensureStatusBadge, which
            // then draws the badge untinted.
            if (color != null) {
                ensureStatusBadge(dropdownView)
            } else {
                clearStatusBadge(dropdownView)
            }
        }
    }

    // Bolds the status name when other statuses are summarized after it
    private fun makeSpannableText(context: Context, statusName: String, othersCount: Int): Spannable {
        return if (othersCount == 0) {
            SpannableStringBuilder(statusName)
        } else {
            // For statusName "Open" and othersCount 2, the span covers characters 0 to 4; these
            // are the name only if the label string places it first.
            SpannableStringBuilder(context.getString(R.string.bulk_other_status_label, statusName, othersCount)).apply{
                setSpan(StyleSpan(BOLD), 0, statusName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun clearStatusBadge(dropdownView: DropdownView) {
        val editText = dropdownView.findViewById<TextInputEditText>(R.id.dropdownTextInputEditTextLayout)
        editText ?: return

        // An id of 0 means no drawable, so only the trailing chevron remains and any earlier badge
        // is removed.
        editText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_down, 0)
    }

    private fun ensureStatusBadge(dropdownView: DropdownView) {
        val editText = dropdownView.findViewById<TextInputEditText>(R.id.dropdownTextInputEditTextLayout)
        editText ?: return

        val context = dropdownView.context

        // mutate keeps the tint from reaching other users of this drawable; if the drawable is
        // missing, the method returns and leaves the existing drawables unchanged.
        val lineBadge = ContextCompat.getDrawable(context, R.drawable.ic_badge_line)?.mutate() ?: return

        StatusColors.parseColor(color)?.badgeColor?.colorRes?.apply {
            DrawableCompat.setTint(lineBadge, ContextCompat.getColor(context, this))
        }

        editText.setCompoundDrawablesWithIntrinsicBounds(
                lineBadge,
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_chevron_down),
                null)

        editText.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.grid_x2)
    }

    /**
     * Views are resolved by the same ids as in the other dropdown model, from the
     * asset_status_dropdown_item layout.
     */
    class StatusDropdownViewHolder : KotlinEpoxyHolder() {
        val dropdownView: DropdownView by bind(R.id.dropdown)
        val container: View by bind(R.id.container)
        val textViewNoEdition: TextView by bind(R.id.textViewNoEdition)
        val textViewCaption: TextView by bind(R.id.textViewCaption)
    }

}
