/*
 * Dagger provider for BarcodeScannerProcessor.Factory: get and newInstance each build a new
 * Factory, while create returns this single provider object.
 */
package com.ixlebex.android.components.locations.scanner

import dagger.internal.Factory

object BarcodeScannerProcessor_Factory_Factory : Factory<BarcodeScannerProcessor.Factory> {
    override fun get(): BarcodeScannerProcessor.Factory = newInstance()

    @JvmStatic
    fun create(): BarcodeScannerProcessor_Factory_Factory = BarcodeScannerProcessor_Factory_Factory

    @JvmStatic
    fun newInstance(): BarcodeScannerProcessor.Factory = BarcodeScannerProcessor.Factory()
}
