/*
 * Dagger factory object; each get builds a new NFCHelper, and create returns this object.
 */
package com.ixlebex.android.core.nfc

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object NFCHelper_Factory : Factory<NFCHelper> {
    override fun get() = newInstance()

    @JvmStatic
    fun create(): NFCHelper_Factory = this

    @JvmStatic
    fun newInstance() = NFCHelper()
}
