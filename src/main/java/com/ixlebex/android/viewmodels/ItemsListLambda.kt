/*
 * Turns a detail selection into an Observable of list items for the sheet. An empty selection
 * gives an empty list, and a multi-selection gives the factory's multiselect list. Otherwise the
 * first annotation's type picks the source. A Punch combines the model's issue, assignees and
 * followers through IssueItemsCombiner. A PhotoGroup maps the model's photo list. An "rfi2" Link
 * uses RFI v2 data. Every other annotation uses factory lists.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.listitem.ListItem

import io.reactivex.Observable

class ItemsListLambda(private val model: AnnotationDetailBottomSheetViewModel)
    : (AnnotationsToShowDetailFor) -> Observable<out List<ListItem>> {
  override fun invoke(annotationsToShowDetailFor: AnnotationsToShowDetailFor): Observable<out List<ListItem>> {
    if (annotationsToShowDetailFor.annotations.isEmpty()) {
      return Observable.just(emptyList())
    }

    // This check comes before the type dispatch, so a multi-selection never subscribes to issue,
    // photo or RFI streams; fromCallable defers the factory work until subscription.
    if (annotationsToShowDetailFor.wasMultiSelected) {
      return Observable.fromCallable {
        model.itemsFactory.createMultiselectList(annotationsToShowDetailFor.annotations)
      }
    }

    // A single selection uses only its first annotation; the fallback also yields an empty list.
    val annotation = annotationsToShowDetailFor.annotations
        .firstOrNull() ?: return Observable.fromCallable { emptyList() }

    return when (annotation) {
      is Punch -> Observable.combineLatest(model.issue,
          model.assignees,
          model.followers,
          IssueItemsCombiner<Optional<Issue>, List<ProjectUserOrGroup>, List<ProjectUserOrGroup>, List<ListItem>>(model)).take(1)
      is PhotoGroup -> model.photoList
          .map(PhotoItemsMapper(model, annotation)::invoke)
          .take(1)
      is Link -> {
        // Only links whose mode equals "rfi2" load RFI v2 data; take(1) comes before map, so only
        // the first data emission becomes items.
        if (annotation.mode == "rfi2") {
          model.rfiV2Data(annotation).take(1).map(RfiV2LinkItemsMapper(model, annotation)::invoke)
        } else {
          Observable.fromCallable { model.itemsFactory.createLinkList(annotation) }
        }
      }
      else -> Observable.fromCallable { model.itemsFactory.createDefaultList(annotation) }
    }


  }
}
