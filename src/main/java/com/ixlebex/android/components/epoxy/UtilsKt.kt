/*
 * Helpers for Epoxy components that set view margins, substitute placeholder text, open dropdowns
 * with the keyboard hidden and check required fields. checkFieldRequirement builds on
 * getRequiredFieldErrorMessage and writes the result onto a TextInputLayout.
 */
package com.ixlebex.android.components.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.findComponentActivity
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import timber.log.Timber

/**
 * Start and end are written to the left and right margins.
 */
internal fun View.configureMargins(margins: MarginsParameter) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margins.top
        it.bottomMargin = margins.bottom
        it.leftMargin = margins.start
        it.rightMargin = margins.end

        // Assigning layoutParams again makes the view request a new layout so the margins apply.
        layoutParams = it
    } ?: Timber.e("View layout params does not extend from MarginLayoutParams")
}

/**
 * Only null or "" gets the placeholder; "  " is returned unchanged.
 */
fun CharSequence?.textOrUnspecified(context: Context): CharSequence {
    return if (this.isNullOrEmpty()) {
        context.getString(R.string.unspecified)
    } else {
        this
    }
}

internal fun <T : AbstractDropdownPopupWindow.ListItem> AbstractDropdownPopupWindow<T>.showAsDropDownHidingKeyboard(
    anchor: View?,
    matchAnchorViewWidth: Boolean,
    xOff: Int = 0,
    yOff: Int = 0
) {
    // Any failure while hiding the keyboard is logged and swallowed, so the dropdown still opens.
    try {
        anchor?.context?.findComponentActivity()?.let { activity ->
            activity.hideKeyboard(true)
        }
    } catch (e: Exception) {
        Timber.e(e, "error hiding keyboard")
    }

    // With a null anchor no keyboard is hidden, but the null is still passed here.
    this.showAsDropDown(anchor, matchAnchorViewWidth, xOff, yOff)
}

/**
 * Text is trimmed first, so "  " yields the required message and " a " yields null.
 */
internal fun getRequiredFieldErrorMessage(context: Context, newText: CharSequence?): String? =
    when {
        (newText != null && newText.trim().isNotEmpty()) -> null
        else -> context.getString(R.string.required_field)
    }

internal fun checkFieldRequirement(
    showErrorIfRequired: Boolean,
    textInputLayout: TextInputLayout,
    fieldContent: CharSequence?
): Boolean {
    val requiredErrorMessage =
            getRequiredFieldErrorMessage(
                textInputLayout.context,
                fieldContent
            )

    textInputLayout.apply {
        error = when {
            // The error shows only when showErrorIfRequired is set, but validity is computed
            // either way.
            showErrorIfRequired -> requiredErrorMessage
            else -> null
        }

        errorIconDrawable = null
    }

    // Returns false for blank text even when no error is shown.
    return requiredErrorMessage == null
}
