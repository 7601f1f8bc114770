/*
 * Emits the select-all visibility flag: the current non-empty selections from
 * model.currentAnnotationFlow map to their multi-select flag, delivered on the UI scheduler.
 */
package com.ixlebex.android.viewmodels

import io.reactivex.Observable

class SelectAllVisibilityFlow(private val model: AnnotationDetailBottomSheetViewModel)
  : () -> Observable<Boolean> {
  override fun invoke(): Observable<Boolean> {
    return model.currentAnnotationFlow
        .toObservable()
        .filter(SelectAllVisibilityFilter::invoke)
        .map(SelectAllVisibilityMapper::invoke)
        .observeOn(model.uiScheduler)
  }
}
