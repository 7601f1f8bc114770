/*
 * Wraps a flow collector and forwards only BetaBannerViewModel.Event.BetaEnabled values, so every
 * other value, null included, is dropped without being emitted downstream.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.components.beta.BetaBannerViewModel

import kotlinx.coroutines.flow.FlowCollector

class BetaEnabledCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is BetaBannerViewModel.Event.BetaEnabled) {
            collector.emit(value)
        }
    }
}
