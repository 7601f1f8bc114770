/*
 * Turns a FetchCustomFields effect into an Rx stream of the processor's active RFI types, so one
 * effect type drives both this and the custom attribute fetch.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

/**
 * Fetches the active RFI types
 * @property processor AcsRfiFilterProcessor
 */
internal class FetchRfiTypesObservable(
    private val processor: AcsRfiFilterViewModel.AcsRfiFilterProcessor
) : (AcsRfiFilterViewModel.RfiFilterEffect.FetchCustomFields) -> ObservableSource<out List<RfiTypeModel>> {
    override fun invoke(
        it: AcsRfiFilterViewModel.RfiFilterEffect.FetchCustomFields
    ): ObservableSource<out List<RfiTypeModel>> {
        // The Flow from flowList becomes a cold Observable that emits each list the query flow
        // yields.
        return processor.rfiTypeRepository
            .activeRfiType()
            .flowList()
            .asObservable()
    }
}
