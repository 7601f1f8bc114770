/*
 * Exposes the issueSheetAssociation dropdown as a SheetAssociationView, passing visibility, text,
 * enabled state and clicks through to it.
 */
package com.ixlebex.android.features.issues.detail

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.genericviews.DropdownView

internal class IssueSheetAssociationView(view: View) : SheetAssociationView {

    private val sheetDropdown: DropdownView = view.findViewById(R.id.issueSheetAssociation)

    override fun setVisibility(isVisible: Boolean) {
        // Hidden uses GONE, so the dropdown takes no layout space.
        sheetDropdown.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setText(text: String?) {
        sheetDropdown.setText(text)
    }

    override fun setIsEnabled(isEnabled: Boolean) {
        sheetDropdown.isEnabled = isEnabled
    }

    override fun setClickListener(listener: (() -> Unit)?) {
        // A null listener still installs a handler, which then does nothing instead of clearing
        // the click.
        sheetDropdown.setClickListener {
            listener?.invoke()
        }
    }
}
