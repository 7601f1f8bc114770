/*
 * Epoxy model showing one dropdown field, either editable or as a read-only caption and text.
 * Epoxy generates SingleDropdownEpoxyModel_ from the annotated attributes. bind first sets
 * visibility by canEdit, then fills only that mode's views. The popup is not stored in the model;
 * it is fetched through listPopupWindowGetter on each click.
 */
package com.ixlebex.android.components.epoxy

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.DropdownView

/**
 * Show dropdown for a single value.
 */
@EpoxyModelClass
abstract class SingleDropdownEpoxyModel : EpoxyModelWithHolder<SingleDropdownEpoxyModel.SingleDropdownViewHolder>() {

    /**
     * DoNotHash leaves this out of Epoxy's model equality, so a new MarginsParameter alone does
     * not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var marginsParameter = MarginsParameter()
    @EpoxyAttribute
    var canEdit: Boolean = true
    @EpoxyAttribute
    lateinit var hintText: String
    /**
     * Also left out of hashing, because lambdas compare by identity and a new one would otherwise
     * mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listPopupWindowGetter: (() -> DropdownListPopupWindow<*>?)? = null

    /**
     * when displayed, shows as selected.
     */
    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var showErrorIfRequired = false

    @EpoxyAttribute
    var required = false

    override fun getDefaultLayout(): Int {
        return R.layout.single_dropdown_item
    }

    override fun bind(holder: SingleDropdownViewHolder) {
        setVisibility(holder)

        // Read-only mode fills only the two text views. The dropdown is hidden and gets no
        // listener or margins.
        if (!canEdit) {
            holder.textViewNoEdition.setText(text.textOrUnspecified(holder.context))
            holder.textViewCaption.setText(hintText)
        } else {
            holder.container.configureMargins(marginsParameter)

            // The getter runs on every click, and a null getter or a null popup makes the click do
            // nothing.
            holder.dropdownView.setClickListener {
                listPopupWindowGetter?.invoke()?.run {
                    showAsDropDownHidingKeyboard(holder.dropdownView, true)
                }
            }
            holder.dropdownView.setHint(hintText)

            // The error appears only when both flags are true. For example, required=true with
            // showErrorIfRequired=false takes the else branch and passes null.
            if (required && showErrorIfRequired) {
                val requiredFieldErrorMessage = getRequiredFieldErrorMessage(holder.context, text)
                holder.dropdownView.showFieldRequiredError(requiredFieldErrorMessage, null)
            } else {
                holder.dropdownView.showFieldRequiredError(null, null)
            }
            // Null text becomes an empty string, so the view always receives a value on rebind.
            holder.dropdownView.setText(text ?: "")
        }
    }

    /**
     * Both branches set all three views, so a recycled holder never keeps the other mode's
     * visibility.
     */
    private fun setVisibility(holder: SingleDropdownViewHolder) {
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

    class SingleDropdownViewHolder : KotlinEpoxyHolder() {
        val dropdownView by bind<DropdownView>(R.id.dropdown)
        val container by bind<View>(R.id.container)
        val textViewNoEdition by bind<TextView>(R.id.textViewNoEdition)
        val textViewCaption by bind<TextView>(R.id.textViewCaption)
    }
}
