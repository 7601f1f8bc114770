/*
 * Repackages a selection's multi-selection flag and its annotations as the detail request that the
 * section filters read.
 */
package com.ixlebex.android.viewmodels

object SelectionToAnnotationsToShow :
  (AnnotationDetailBottomSheetViewModel.AnnotationSelection) -> AnnotationsToShowDetailFor {
  override fun invoke(selection: AnnotationDetailBottomSheetViewModel.AnnotationSelection) =
    AnnotationsToShowDetailFor(
      selection.isMultiSelection,
      selection.annotations
    )
}
