/*
 * Binds one multi-select dropdown row in an Epoxy list, showing either read-only text with a
 * caption or an editable dropdown field depending on canEdit. Each bind first sets the visibility
 * of both view sets and then fills only the visible one. In edit mode, a click asks
 * listPopupWindowGetter for a popup and shows it anchored to the dropdown. hintText and text are
 * lateinit and are read in both modes, so they must be set before bind runs.
 */
package com.ixlebex.assets.models.epoxy

import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.dropDown.MultiSelectionDropdownWindow
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.DropdownView
import com.ixlebex.assets.R
import com.ixlebex.assets.utils.getRequiredFieldErrorMessage
import com.ixlebex.assets.utils.showAsDropDownHidingKeyboard
import com.ixlebex.assets.utils.textOrUnspecified

abstract class MultiDropdownEpoxyModel() : EpoxyModelWithHolder<MultiDropdownEpoxyModel.MultiDropdownViewHolder>() {

    lateinit var hintText: String

    lateinit var text: String

    /**
     * Chooses the branch in both setVisibility and bind, so the two methods always agree on which
     * views are shown.
     */
    var canEdit: Boolean = true

    var required: Boolean = false
    /**
     * The required error shows only when both flags are true; for example, required true with
     * showErrorIfRequired false passes null instead.
     */
    var showErrorIfRequired: Boolean = false

    /**
     * Read on every click rather than at bind, so the window can be created later; a null getter
     * or a null window means the click opens nothing.
     */
    var listPopupWindowGetter: (()-> MultiSelectionDropdownWindow<*>?)? = null

    override fun getDefaultLayout(): Int {
        return R.layout.asset_multiple_dropdown_item
    }

    override fun bind(holder: MultiDropdownViewHolder) {
        // Runs on every bind because Epoxy reuses holders, and a holder last bound with the other
        // canEdit value would otherwise keep the wrong views visible.
        setVisibility(holder)
        if (!canEdit) {
            holder.apply {
                textViewNoEdition.text = text.textOrUnspecified(context)
                textViewCaption.text = hintText
            }
        } else {

            holder.apply {
                // The inner edit text is found by id inside DropdownView; if it is absent, the
                // safe call in ensureEllipsizeContent skips all the settings.
                ensureEllipsizeContent(dropdownView.findViewById(R.id.dropdownTextInputEditTextLayout))
                dropdownView.setClickListener {
                    listPopupWindowGetter?.invoke()?.showAsDropDownHidingKeyboard(dropdownView, true)
                }

                dropdownView.setHint(hintText)

                dropdownView.setText(text)
                if (required && showErrorIfRequired) {
                    dropdownView.showFieldRequiredError(getRequiredFieldErrorMessage(context, text), null)
                } else {
                    // Passing null instead of skipping the call means every bind sets the error
                    // state explicitly, whatever the holder showed before.
                    dropdownView.showFieldRequiredError(null, null)
                }
            }
        }
    }

    private fun setVisibility(holder: MultiDropdownViewHolder) {
        if (canEdit) {
            holder.apply {
                textViewNoEdition.visibility = View.GONE
                textViewCaption.visibility = View.GONE
                dropdownView.visibility = View.VISIBLE
            }
        } else {
            holder.apply {
                textViewNoEdition.visibility = View.VISIBLE
                textViewCaption.visibility = View.VISIBLE
                dropdownView.visibility = View.GONE
            }
        }
    }

    // Makes the dropdown field a single, ellipsized, non-editable line
    private fun ensureEllipsizeContent(content: TextInputEditText?) {
        content?.apply {
            // Truncation at the end works together with the single-line setting below, so a long
            // value stays on one line and ends in an ellipsis.
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
    }

    /**
     * Views are resolved by id from the asset_multiple_dropdown_item layout.
     */
    class MultiDropdownViewHolder : KotlinEpoxyHolder() {
        val dropdownView: DropdownView by bind(R.id.dropdown)
        val container: View by bind(R.id.container)
        val textViewNoEdition: TextView by bind(R.id.textViewNoEdition)
        val textViewCaption: TextView by bind(R.id.textViewCaption)
    }
}
