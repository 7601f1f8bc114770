/*
 * Forwards each received Optional<Project> into the given BehaviorSubject, so that subject's
 * subscribers get it and later subscribers replay the latest value.
 */
package com.ixlebex.android.features.rfi

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.helpers.Optional
import io.reactivex.subjects.BehaviorSubject

internal class RfiDetailActivityOnCreate4(private val receiver: BehaviorSubject<Optional<Project>>) :
    (Optional<Project>) -> Unit {
  override fun invoke(project: Optional<Project>) {
    receiver.onNext(project)
  }
}
