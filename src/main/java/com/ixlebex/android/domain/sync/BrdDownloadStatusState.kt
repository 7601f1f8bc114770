/*
 * Holds, per project, a map from binary owner-and-revision to status class in the relays inherited
 * from BaseProjectState, and overrides streaming so that repeated values are not filtered out.
 */
package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Used when streaming from a project
 */
@EnvironmentScope
class BrdDownloadStatusState @Inject constructor() :
    BaseProjectState<Map<BinaryOwnerAndRevision, BinaryStatusClass>>() {

  override val defaultValue
    get() = emptyMap<BinaryOwnerAndRevision, BinaryStatusClass>()

  /*
  Returns the relay itself, without distinctUntilChanged.
   */
  override fun streamForProject(projectUid: ProjectUid): Observable<Map<BinaryOwnerAndRevision, BinaryStatusClass>> {
    return synchronized(this) {
      // The BehaviorRelay is returned unwrapped, so a subscriber gets the current map at once and
      // then every accepted map, even one equal to the last.
      stateRelays.getOrPut(projectUid) { BehaviorRelay.createDefault(defaultValue) }
    }
  }
}
