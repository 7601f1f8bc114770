/*
 * Pairs a reference type with an already built section view, as a section outside the configured
 * types.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.ReferenceType

data class ReferenceSectionViewPlaceholder(
        val referenceType: ReferenceType,
        val view: ReferencePickerSectionView
) : ReferenceSection()
