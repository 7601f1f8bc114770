/*
 * Dagger factory that builds PhotoReferencesCreationMobius.Factory. On each call, get asks the
 * provider for an effects handler and passes it to newInstance, while the static create wraps a
 * provider in this factory.
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class PhotoReferencesCreationMobius_Factory_Factory(private val photoEffectsHandler: Provider<PhotoReferencesEffectsHandler>) : Factory<PhotoReferencesCreationMobius.Factory> {
  override fun get(): PhotoReferencesCreationMobius.Factory = newInstance(photoEffectsHandler.get())

  companion object {
    @JvmStatic
    fun create(photoEffectsHandler: Provider<PhotoReferencesEffectsHandler>):
        PhotoReferencesCreationMobius_Factory_Factory =
        PhotoReferencesCreationMobius_Factory_Factory(photoEffectsHandler)

    @JvmStatic
    fun newInstance(photoEffectsHandler: PhotoReferencesEffectsHandler): PhotoReferencesCreationMobius.Factory =
        PhotoReferencesCreationMobius.Factory(photoEffectsHandler)
  }
}
