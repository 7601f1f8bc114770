/*
 * Takes a map of download statuses keyed by owner and revision and extracts the status class for
 * the single key given at construction. It emits that class as a one-item observable.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

import io.reactivex.Observable
import io.reactivex.ObservableSource

import timber.log.Timber

class BinaryStatusMapper(private val binaryOwnerAndRevision: BinaryOwnerAndRevision) : (Any) -> ObservableSource<*> {
    override fun invoke(input: Any): ObservableSource<*> = input
            .let { it as Map<BinaryOwnerAndRevision, BinaryDownloadStatus> }
            .let {
                // If the key is absent, this branch logs and yields null, and the last step turns
                // null into an empty observable, so that update emits nothing downstream.
                if (it.containsKey(binaryOwnerAndRevision)) {
                    it.getValue(binaryOwnerAndRevision).statusClass
                } else {
                    Timber.d("No status for $binaryOwnerAndRevision")
                    null
                }
            }
            .let { it?.let { statusClass: BinaryStatusClass -> Observable.just(statusClass) } ?: Observable.empty() }
}
