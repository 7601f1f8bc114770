/*
 * Dagger-style Factory that builds a PhotoTagsMobius.Factory from a provided PhotoTagsProcessor.
 */
package com.ixlebex.android.photos.tags

import dagger.internal.Factory
import javax.inject.Provider

public class PhotoTagsMobius_Factory_Factory(
  private val processor: Provider<PhotoTagsMobius.PhotoTagsProcessor>
) : Factory<PhotoTagsMobius.Factory> {
  /**
   * Each get asks the provider for a processor and builds a new Factory, so no instance is cached
   * here.
   */
  public override fun get(): PhotoTagsMobius.Factory = newInstance(processor.get())

  public companion object {
    @JvmStatic
    public fun create(processor: Provider<PhotoTagsMobius.PhotoTagsProcessor>):
        PhotoTagsMobius_Factory_Factory = PhotoTagsMobius_Factory_Factory(processor)

    @JvmStatic
    public fun newInstance(processor: PhotoTagsMobius.PhotoTagsProcessor): PhotoTagsMobius.Factory =
        PhotoTagsMobius.Factory(processor)
  }
}
