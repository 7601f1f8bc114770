/*
 * Runs a submittal search for the effect's filter and merges two action streams: one delayed
 * ShowLoaderIfNeeded, and a SetSubmittals for every list the query emits, both tagged with the
 * same new loading id.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action.SetSubmittals
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action.ShowLoaderIfNeeded
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Effect
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.SubmittalLogProcessor
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class FetchSubmittalsHandler(
    private val processor: SubmittalLogProcessor
) : Function1<Effect.FetchSubmittals, ObservableSource<out Action>> {

    override fun invoke(effect: Effect.FetchSubmittals): ObservableSource<out Action> {
        // The id moves one past the effect's id, so 4 becomes 5, and both actions carry that 5.
        val loadingId = effect.loadingId + 1

        // Fires once after one second, whether or not results have arrived by then.
        val showLoader = Flowable
            .timer(1, TimeUnit.SECONDS)
            .map<Action> { ShowLoaderIfNeeded(loadingId) }

        // The custom identifier type is the configured sequence type's db value when custom
        // numbering is flagged on, and 0 otherwise.
        val submittals = processor.itemRepository.itemsListSearchByV2(
            searchQuery = effect.filter.searchQuery,
            filterModel = effect.filter.filterModel,
            type = effect.filter.sectionType,
            customIdentifierType = if (processor.projectFlags.isEnabled(
                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                )
            ) {
                processor.submittalsFeatureSettings.getCustomIdSequenceType().dbInt
            } else {
                0
            }
        ).flowableList(processor.dbScheduler)
            .map<Action> { SetSubmittals(submittals = it, filter = effect.filter, handledLoadingId = loadingId) }

        // merge interleaves both streams, so the loader action can come after results.
        return Flowable.merge(showLoader, submittals).toObservable()
    }
}
