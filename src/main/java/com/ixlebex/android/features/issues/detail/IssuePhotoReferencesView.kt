/*
 * Binds the photo references contract to a layout that holds a label and a reference picker.
 * Sections are passed straight to the picker, and the visibility setting switches both views
 * together.
 */
package com.ixlebex.android.features.issues.detail

import android.view.View
import android.widget.TextView

import com.ixlebex.android.R
import com.ixlebex.android.components.references.ReferencePickerLayout
import com.ixlebex.android.components.references.ReferenceSectionType

class IssuePhotoReferencesView(
    val view: View
) : PhotoReferencesView {

    private val referencesLabel: TextView = view.findViewById(R.id.referencesLabel)
    private val referencesSections: ReferencePickerLayout = view.findViewById(R.id.referencesSections)

    override fun setSections(sections: List<ReferenceSectionType>) {
        referencesSections.setSections(sections)
    }

    override fun setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden label and picker take up no space in the layout.
        referencesSections.visibility = if (isVisible) View.VISIBLE else View.GONE
        referencesLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
