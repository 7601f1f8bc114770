/*
 * Looks up, through the view model's DAO factory, the users or groups watching a Punch's issue,
 * and returns the DAO result as an observable source.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.ProjectUserOrGroup

import io.reactivex.ObservableSource

class FollowersFetcher(private val model:
                       AnnotationDetailBottomSheetViewModel) : (Punch) -> ObservableSource<out List<ProjectUserOrGroup>> {
  override fun invoke(punch: Punch) =
    model.daoFactory.projectUserOrGroupDao.fetchByWatchingIssue(punch.issueUid).toObservable() 
}
