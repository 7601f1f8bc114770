/*
 * Dagger factory for ProjectSyncStatusState: get calls newInstance, which runs the no-argument
 * constructor, and create returns this object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object ProjectSyncStatusState_Factory : Factory<ProjectSyncStatusState> {
    override fun get(): ProjectSyncStatusState = newInstance()

    @JvmStatic
    fun create(): ProjectSyncStatusState_Factory = this

    @JvmStatic
    fun newInstance(): ProjectSyncStatusState = ProjectSyncStatusState()
}
