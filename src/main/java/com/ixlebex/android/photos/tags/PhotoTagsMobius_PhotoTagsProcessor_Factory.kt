/*
 * Dagger-style Factory producing PhotoTagsProcessor instances from a TagsRepository provider;
 * create wraps the provider, and newInstance builds the processor directly.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.photos.tags.PhotoTagsMobius.PhotoTagsProcessor
import dagger.internal.Factory
import javax.inject.Provider

public class PhotoTagsMobius_PhotoTagsProcessor_Factory(
  private val tagsRepository: Provider<TagsRepository>
) : Factory<PhotoTagsProcessor> {
  /**
   * A new processor is built on every get, using whatever repository the provider returns at that
   * moment.
   */
  public override fun get(): PhotoTagsProcessor = newInstance(tagsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(tagsRepository: Provider<TagsRepository>):
        PhotoTagsMobius_PhotoTagsProcessor_Factory =
        PhotoTagsMobius_PhotoTagsProcessor_Factory(tagsRepository)

    @JvmStatic
    public fun newInstance(tagsRepository: TagsRepository): PhotoTagsProcessor =
        PhotoTagsProcessor(tagsRepository)
  }
}
