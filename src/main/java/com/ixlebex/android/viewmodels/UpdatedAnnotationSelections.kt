/*
 * Rebuilds a selection with newer versions of its annotations. Each annotation is replaced by the
 * map entry under its uid, and the order and multi-selection flag are kept.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation

object UpdatedAnnotationSelections
  : (Pair<AnnotationDetailBottomSheetViewModel.AnnotationSelection, MutableMap<Any, Annotation>>)
    -> AnnotationDetailBottomSheetViewModel.AnnotationSelection {
  override fun invoke(
    pair: Pair<AnnotationDetailBottomSheetViewModel.AnnotationSelection, MutableMap<Any, Annotation>>
  ): AnnotationDetailBottomSheetViewModel.AnnotationSelection {
    val (annotationSelection, updatesMap) = pair

    val wasMultiSelection = annotationSelection.isMultiSelection
    val originalAnnotationList = annotationSelection.annotations
    // Annotations without an entry stay as they were, and map entries for uids outside the
    // selection are ignored; for example, [a, b] with an update only for b's uid becomes [a, b'].
    val updatedAnnotationsList = originalAnnotationList.map { annotation ->
      updatesMap[annotation.uid] ?: annotation
    }

    return AnnotationDetailBottomSheetViewModel.AnnotationSelection(wasMultiSelection, updatedAnnotationsList)
  }
}
