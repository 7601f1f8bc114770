/*
 * Adapts a PGFPinDataSource to the PinDataSource and PinAnalytics interfaces, converting
 * identities on the way in and results on the way out. Loads and updates map each PinIdentity to a
 * PGFPinIdentity, call the wrapped source, and turn its PGFPinLoadResult into a PinLoadResult
 * through the PinSupport.kt extensions. Selection and deletion events are forwarded with nothing
 * returned. The only state held is the wrapped source.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.uistate.interfaces.CreatePinPayload
import com.ixlebex.elephant.uistate.interfaces.PinAnalytics
import com.ixlebex.elephant.uistate.interfaces.PinDataSource
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult
import com.ixlebex.pgfoundation.viewables.PGFPinDataSource

class PinDataSourceShim(
    private val pgfPinDataSource: PGFPinDataSource
) : PinDataSource, PinAnalytics {
    override fun createPin(payload: CreatePinPayload): PinLoadResult =
        TODO("Pin creation is not yet implemented")

    override fun loadPins(
        viewableGuid: String, initialSelection: PinIdentity?
    ): PinLoadResult {
        // A null initial selection is not converted and reaches the wrapped source as null.
        val pgfIdentity = initialSelection?.toPGFPinIdentity()
        val pgfLoadResult = pgfPinDataSource.pgfLoadPins(viewableGuid, pgfIdentity)

        return pgfLoadResult.toPinLoadResult()
    }

    override fun updatePins(
        pins: List<PinIdentity>, selection: PinIdentity?
    ): PinLoadResult {
        // Converts each identity in order, so the list keeps its length and order, and an empty
        // list is passed on empty.
        val pgfIdentities = pins.map { it.toPGFPinIdentity() }
        val pgfSelection = selection?.toPGFPinIdentity()
        val pgfLoadResult = pgfPinDataSource.pgfUpdatePins(pgfIdentities, pgfSelection)

        return pgfLoadResult.toPinLoadResult()
    }

    override fun pinSelected(pinKey: PinIdentity.PinKey) {
        // A PinKey is a PinIdentity, so the general converter is used and yields a
        // PGFPinIdentity.PinKey.
        pgfPinDataSource.pgfPinSelected(pinKey.toPGFPinIdentity())
    }

    override fun pinDeleted(pinKey: PinIdentity.PinKey) {
        pgfPinDataSource.pgfPinDeleted(pinKey.toPGFPinIdentity())
    }
}
