/*
 * Tracks a per-project Boolean flag, false by default, through BaseProjectState, and also carries
 * one-shot reset-project-size events that name a project.
 */
package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Used when streaming result from a project
 */
@EnvironmentScope
class BrdRunState @Inject constructor() : BaseProjectState<Boolean>() {

  /**
   * A PublishRelay holds no value, so a subscriber misses any reset event accepted before it
   * subscribed.
   */
  private val resetProjectSizeStateRelay = PublishRelay.create<ProjectUid>()

  override val defaultValue: Boolean
    get() = false

  fun setResetProjectSizeEvent(projectUid: ProjectUid) {
    resetProjectSizeStateRelay.accept(projectUid)
  }

  val resetProjectSizeEvent: Observable<ProjectUid>
    get() = resetProjectSizeStateRelay
}
