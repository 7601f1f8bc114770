/*
 * Turns a FetchCustomFields effect into an Rx stream of the processor's active custom attributes,
 * bridging the repository's coroutine Flow to RxJava 2.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

/**
 * Fetches the active RFI custom attributes
 * @property processor AcsRfiFilterProcessor
 */
internal class FetchCustomFieldsObservable(
    private val processor: AcsRfiFilterViewModel.AcsRfiFilterProcessor
) : (AcsRfiFilterViewModel.RfiFilterEffect.FetchCustomFields) -> ObservableSource<out List<RfiCustomAttributeModel>> {
    /**
     * No data from the effect is used here; only its type selects this handler.
     */
    override fun invoke(
        it: AcsRfiFilterViewModel.RfiFilterEffect.FetchCustomFields
    ): ObservableSource<out List<RfiCustomAttributeModel>> {
        // asObservable is cold: the query flow is collected only on subscription, and each list it
        // emits is passed on.
        return processor.rfiCustomAttributeRepository
            .activeRfiCustomAttributes()
            .flowList()
            .asObservable()
    }
}
