/*
 * Resolves a list of RFI uids into the referenced RFIs plus a missing count through the reference
 * repository; FetchRfisEffect applies it inside a switchMap.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount

import io.reactivex.ObservableSource

internal class RfiUidsToRfis(private val processor: ReferencesProcessor) : (List<String>) -> ObservableSource<out PGRfiListAndMissingCount> {
    override operator fun invoke(rfiUids: List<String>): ObservableSource<out PGRfiListAndMissingCount> {
        return  processor.referenceRepository.getReferencedRfis(rfiUids)
    }

}
