package com.ixlebex.android.viewmodels

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

import io.reactivex.functions.Function3

class IssueItemsCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any>(private val model:
                     AnnotationDetailBottomSheetViewModel) : Function3<T1, T2, T3, R> {
  /**
   * Argument order is fixed: issue Optional, assignees, then followers. Element types and R are
   * unchecked casts.
   */
  override fun apply(t1: T1, t2: T2, t3: T3) =
    model.itemsFactory.createIssueList(
      (t1 as Optional<Issue>).get(),
      (t2 as List<ProjectUserOrGroup>),
      (t3 as List<ProjectUserOrGroup>)
    ) as  R
}
