/*
 * Singleton Dagger Factory for ScannerInitializerImpl. create returns this same object, while get
 * and newInstance build a new initializer on each call.
 */
package com.ixlebex.android.core.scanner

import dagger.internal.Factory

object ScannerInitializerImpl_Factory : Factory<ScannerInitializerImpl> {

    override fun get(): ScannerInitializerImpl {
        return newInstance()
    }

    @JvmStatic
    fun create(): ScannerInitializerImpl_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): ScannerInitializerImpl {
        return ScannerInitializerImpl()
    }
}
