/*
 * Produces the sheet title for a selection as an Observable. A multi-selection gets a plural
 * string built from its count. Otherwise the first annotation's type decides. A Punch title
 * follows every emission of model.issue. A Link resolves its linked item on the io scheduler and
 * maps it on the UI scheduler. PhotoGroup and other annotations use the model's title helpers.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.R
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional

import io.reactivex.Observable

class TitleFlow(private val model: AnnotationDetailBottomSheetViewModel)
  : (AnnotationsToShowDetailFor) -> Observable<out CharSequence> {
  override fun invoke(annotationsToShowDetailFor: AnnotationsToShowDetailFor): Observable<out CharSequence> {
    if (annotationsToShowDetailFor.wasMultiSelected) {
      val annotationsCount = annotationsToShowDetailFor.annotations.size
      // The count is passed twice, once to choose the plural form and once as the format argument;
      // for example, 3 selects the form for three and fills 3 into it.
      val str = model.resources.getQuantityString(
          R.plurals.multiselect_title,
          annotationsCount,
          annotationsCount
      )
      return Observable.just(str)
    }

    // Needs at least one annotation, because next() throws on an empty list.
    val annotation = annotationsToShowDetailFor.annotations.iterator().next()

    return when (annotation) {
      is Punch -> model.issue.map(TitlePunchMapper(model)::invoke)
      is Link -> Observable.fromCallable { Optional.ofNullable<Linkable>(annotation.getLinkedTo(model.getApplication())) }
          .subscribeOn(model.ioScheduler)
          .observeOn(model.uiScheduler)
          .map(TitleLinkMapper(model)::invoke)
      is PhotoGroup -> Observable.fromCallable { model.getPhotoTitle(annotation) }
      else -> Observable.fromCallable { model.getDefaultAnnotationTitle(annotation) }
    }
  }
}
