/*
 * Dagger factory for ProjectDeleteRunState: each get builds a new instance with the no-argument
 * constructor, and create returns this object itself.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object ProjectDeleteRunState_Factory : Factory<ProjectDeleteRunState> {
    override fun get(): ProjectDeleteRunState = newInstance()

    @JvmStatic fun create(): ProjectDeleteRunState_Factory = this

    @JvmStatic fun newInstance(): ProjectDeleteRunState = ProjectDeleteRunState()
}
