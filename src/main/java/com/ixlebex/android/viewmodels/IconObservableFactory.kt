/*
 * Chooses the drawable stream for the detail sheet's icon. A multi-selection gets a fixed
 * cursor-hand icon; otherwise the icon comes from the first selected annotation.
 */
package com.ixlebex.android.viewmodels

import android.graphics.drawable.Drawable

import com.ixlebex.android.R
import com.ixlebex.android.annotations.Punch

import io.reactivex.Observable
import io.reactivex.ObservableSource

class IconObservableFactory(private val model:
                            AnnotationDetailBottomSheetViewModel) : (AnnotationsToShowDetailFor) -> ObservableSource<out Drawable> {
  override fun invoke(details: AnnotationsToShowDetailFor) =
    when {
      details.wasMultiSelected ->
        Observable.just(model.resources.getDrawable(R.drawable.ic_cursor_hand))
      else -> {
        // On an empty selection, next() throws NoSuchElementException.
        details.annotations.iterator().next().let { annotation ->
          if (annotation is Punch) {
            // A Punch's icon follows the view model's issue stream. Empty Optionals are dropped,
            // so nothing is emitted until an issue is present.
            model.issue
              .filter { it.isPresent }
              .map {
                model.getPunchDrawable(it.get(), annotation)
              }
          }
          else {
            // Other annotations get a default drawable, computed only when subscribed.
            Observable.fromCallable {
              model.getDefaultAnnotationDrawable(annotation)
            }
          }
        }
      }
    }
}
