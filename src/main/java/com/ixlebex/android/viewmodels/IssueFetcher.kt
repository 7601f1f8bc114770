/*
 * Loads the issue linked to a Punch through the DAO factory, wrapped in an Optional.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

import io.reactivex.ObservableSource

class IssueFetcher(private val model:
                   AnnotationDetailBottomSheetViewModel) : (Punch) -> ObservableSource<out Optional<Issue>> {
  /**
   * An empty result gives an empty Optional rather than an error; only the first match is used.
   */
  override fun invoke(punch: Punch) =
    model.daoFactory.issueDao.fetchListByUids(punch.issueUid).
      map { issues -> Optional.ofNullable<Issue>(issues.firstOrNull()) }.
      toObservable()
}
