/*
 * Epoxy model that shows an asset status field either as a read-only caption and value or as an
 * editable dropdown, chosen by canEdit. bind first sets which views are visible. In read-only mode
 * it only fills the two text views. In editable mode it opens the popup on tap, sets the hint, the
 * required-field error and the text, then adds or removes a tinted badge based on color. The badge
 * helpers rewrite the inner edit text's compound drawables and keep the trailing chevron in both
 * cases.
 */
package com.ixlebex.assets.models.epoxy

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.core.util.StatusColors
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.assets.R
import com.ixlebex.assets.utils.getRequiredFieldErrorMessage
import com.ixlebex.assets.utils.showAsDropDownHidingKeyboard
import com.ixlebex.assets.utils.textOrUnspecified

@EpoxyModelClass
abstract class StatusDropdownEpoxyModel : EpoxyModelWithHolder<StatusDropdownEpoxyModel.StatusDropdownViewHolder>() {

    /**
     * Shows an error only when showErrorIfRequired is also true.
     */
    @EpoxyAttribute
    var required = false

    @EpoxyAttribute
    lateinit var hintText: String

    /**
     * Read only inside the click listener, so it must be set before the user taps the dropdown.
     */
    @EpoxyAttribute
    lateinit var listPopupWindow: DropdownListPopupWindow<*>

    @EpoxyAttribute
    var text: String? = null

    /**
     * Any non-null value shows the badge, but the badge is tinted only when StatusColors resolves
     * a color resource for it.
     */
    @EpoxyAttribute
    var color: String? = null

    @EpoxyAttribute
    var showErrorIfRequired: Boolean = false

    @EpoxyAttribute
    var canEdit: Boolean = true

    override fun getDefaultLayout(): Int = R.layout.asset_status_dropdown_item

    override fun bind(holder: StatusDropdownViewHolder) {
        setVisibility(holder)
        if (!canEdit) {
            // Read-only mode falls back to textOrUnspecified, while editable mode falls back to an
            // empty string.
            holder.textViewNoEdition.text = text.textOrUnspecified(holder.context)
            holder.textViewCaption.text = hintText
        } else {
            // The popup is anchored to the dropdown and matches its width.
            holder.dropdownView.setClickListener {
                listPopupWindow.showAsDropDownHidingKeyboard(holder.dropdownView, matchAnchorViewWidth = true)
            }

            holder.dropdownView.setHint(hintText)

            if (required && showErrorIfRequired) {
                holder.dropdownView.showFieldRequiredError(
                        getRequiredFieldErrorMessage(holder.context, text),
                        null
                )
            } else {
                // Passing null clears an error left on a recycled view by an earlier model.
                holder.dropdownView.showFieldRequiredError(null, null)
            }

            holder.dropdownView.setText(text ?: "")

            // Both branches reset the drawables, so a recycled view never keeps a badge it should
            // not show.
            if (color != null) {
                holder.dropdownView.ensureStatusBadge()
            } else {
                holder.dropdownView.clearStatusBadge()
            }
        }
    }

    /**
     * Sets all three views in both branches, so no visibility state from a previous bind survives.
     */
    private fun setVisibility(holder: StatusDropdownViewHolder) {
        if (canEdit) {
            holder.textViewNoEdition.visibility = View.GONE
            holder.textViewCaption.visibility = View.GONE
            holder.dropdownView.visibility = View.VISIBLE
        } else {
            holder.textViewNoEdition.visibility = View.VISIBLE
            holder.textViewCaption.visibility = View.VISIBLE
            holder.dropdownView.visibility = View.GONE
        }
    }

    /**
     * Leaves only the chevron at the end position.
     */
    private fun DropdownView.clearStatusBadge() {
        findViewById<TextInputEditText>(R.id.dropdownTextInputEditTextLayout)?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_down,
                0)
    }

    private fun DropdownView.ensureStatusBadge() {
        findViewById<TextInputEditText>(R.id.dropdownTextInputEditTextLayout)?.apply {

            val context = this@ensureStatusBadge.context
            // mutate() gives this drawable its own state, so the tint below does not change other
            // users of the same resource.
            val statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_badge_line)?.mutate()

            if (statusDrawable != null) {

                val statusColor = StatusColors.parseColor(color)

                // If the color cannot be resolved, the badge keeps its default, untinted look.
                statusColor?.badgeColor?.colorRes?.let { colorRes ->
                    DrawableCompat.setTint(statusDrawable, ContextCompat.getColor(context, colorRes))
                }

                setCompoundDrawablesWithIntrinsicBounds(
                        statusDrawable,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.ic_chevron_down),
                        null)
                compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.grid_x2)
            }
        }
    }

    class StatusDropdownViewHolder : KotlinEpoxyHolder() {
        val dropdownView: DropdownView by bind(R.id.dropdown)
        val container: View by bind(R.id.container)
        val textViewNoEdition: TextView by bind(R.id.textViewNoEdition)
        val textViewCaption: TextView by bind(R.id.textViewCaption)
    }
}
