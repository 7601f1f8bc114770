/*
 * Dagger factory for SyncOptionState: get builds a new instance each call, and create returns this
 * object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object SyncOptionState_Factory : Factory<SyncOptionState> {
    override fun get(): SyncOptionState = newInstance()

    @JvmStatic fun create(): SyncOptionState_Factory = this

    @JvmStatic fun newInstance(): SyncOptionState = SyncOptionState()
}
