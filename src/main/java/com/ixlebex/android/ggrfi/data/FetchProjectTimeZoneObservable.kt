package com.ixlebex.android.ggrfi.data

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Fetches project time zone, or an empty string when none is set
 */
internal class FetchProjectTimeZoneObservable(
    private val processor: AcsRfiFilterViewModel.AcsRfiFilterProcessor
) : (AcsRfiFilterViewModel.RfiFilterEffect.FetchProjectTimeZone) -> ObservableSource<out String> {
    override fun invoke(
        it: AcsRfiFilterViewModel.RfiFilterEffect.FetchProjectTimeZone
    ): ObservableSource<out String> {
        // The repository is read once, when invoke runs, because just takes an already-computed
        // value. A null zone becomes an empty string so exactly one item is emitted.
        return Observable.just(processor.ptzRepo.projectTimeZone.orEmpty())
    }
}
