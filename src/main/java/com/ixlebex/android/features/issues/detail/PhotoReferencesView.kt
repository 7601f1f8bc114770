/*
 * Contract for showing or hiding photo references and setting their sections.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.components.references.ReferenceSectionType

internal interface PhotoReferencesView {

    fun setVisible(isVisible: Boolean)

    fun setSections(sections: List<ReferenceSectionType>)
}
