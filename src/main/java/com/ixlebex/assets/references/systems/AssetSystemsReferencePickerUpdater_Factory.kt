/*
 * Supplies AssetSystemsReferencePickerUpdater instances for dependency injection. get and
 * newInstance each build a new updater with no arguments, and create returns the single factory
 * object.
 */
package com.ixlebex.assets.references.systems

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object AssetSystemsReferencePickerUpdater_Factory : Factory<AssetSystemsReferencePickerUpdater> {
    override fun get(): AssetSystemsReferencePickerUpdater {
        return newInstance()
    }

    @JvmStatic
    fun create(): AssetSystemsReferencePickerUpdater_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): AssetSystemsReferencePickerUpdater {
        return AssetSystemsReferencePickerUpdater()
    }
}
