package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel

/**
 * Sort orders of the form reference picker. Each comparator orders the forms before they are
 * grouped under headers; ties go to the most recently updated form (DATE: the highest number).
 */
enum class FormSelectionSort(val comparator: Comparator<FormInstanceReferenceSelectionModel>) {
    STATUS(FormSelectionSortSpecialThenByDescending1(compareBy<FormInstanceReferenceSelectionModel> { it.formStatus })),
    DATE(FormSelectionSortSpecialThenByDescending3(FormSelectionSortSpecialCompareByDescending1())),
    CREATOR(FormSelectionSortSpecialThenByDescending1(FormSelectionSortSpecialCompareBy1())),
    ASSET_CATEGORY(FormSelectionSortSpecialThenByDescending2(FormSelectionSortSpecialCompareBy2()))
}
