/*
 * Holds, per project, a map from binary owner-and-revision to download status in the relays
 * inherited from BaseProjectState, and overrides streaming so that repeated values are not
 * filtered out.
 */
package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Used when streaming from a project
 */
@EnvironmentScope
class BrdAggregateStatusState @Inject constructor() :
    BaseProjectState<Map<BinaryOwnerAndRevision, BinaryDownloadStatus>>(){

  override val defaultValue
    get() = emptyMap<BinaryOwnerAndRevision, BinaryDownloadStatus>()

  /*
  Returns the relay itself, without distinctUntilChanged.
   */
  override fun streamForProject(projectUid: ProjectUid): Observable<Map<BinaryOwnerAndRevision, BinaryDownloadStatus>> {
    return synchronized(this) {
      // The BehaviorRelay is returned unwrapped, so a subscriber gets the current map at once and
      // then every accepted map, even one equal to the last.
      stateRelays.getOrPut(projectUid) { BehaviorRelay.createDefault(defaultValue) }
    }
  }
}
