/*
 * Dagger factory that builds an AssetsElephantMobiusUpdater with no dependencies, creating a new
 * one on every get().
 */
package com.ixlebex.assets.elephant

import dagger.internal.Factory

object AssetsElephantMobiusUpdater_Factory : Factory<AssetsElephantMobiusUpdater> {
    override fun get(): AssetsElephantMobiusUpdater = newInstance()

    @JvmStatic
    fun create(): AssetsElephantMobiusUpdater_Factory = this

    @JvmStatic
    fun newInstance(): AssetsElephantMobiusUpdater =
            AssetsElephantMobiusUpdater()
}
