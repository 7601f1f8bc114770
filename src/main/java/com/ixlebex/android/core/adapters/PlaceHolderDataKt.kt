/*
 * Converts the adapter-level placeholder into the section view's own PlaceHolderData, passing
 * text, visibility and click handler unchanged.
 */
@file:JvmName("PlaceHolderDataKt")

package com.ixlebex.android.core.adapters

import com.ixlebex.android.components.references.ReferencePickerSectionView

fun PlaceHolderData.toViewModel(): ReferencePickerSectionView.PlaceHolderData {
    return ReferencePickerSectionView.PlaceHolderData(
        placeHolderText,
        isVisible,
        onClick
    )
}
