/*
 * Adds each subscription to the view model's composite disposable, which releases them all
 * together when disposed.
 */
package com.ixlebex.android.viewmodels

import io.reactivex.disposables.Disposable

class DetailDisposableCollector(private val model:
                                AnnotationDetailBottomSheetViewModel) : (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    model.compositeDisposable.add(disposable)
  }
}
