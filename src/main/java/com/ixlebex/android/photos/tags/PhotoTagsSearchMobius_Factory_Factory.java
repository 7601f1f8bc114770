/*
 * Builds PhotoTagsSearchMobius.Factory objects around a TagsSearchProcessor. get() takes a
 * processor from the stored provider and passes it to newInstance. create() only wraps a provider
 * in a new instance of this class, and newInstance builds a Factory directly from a processor.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoTagsSearchMobius_Factory_Factory implements Factory<PhotoTagsSearchMobius.Factory> {
  private final Provider<PhotoTagsSearchMobius.TagsSearchProcessor> tagsSearchProcessorProvider;

  public PhotoTagsSearchMobius_Factory_Factory(
      Provider<PhotoTagsSearchMobius.TagsSearchProcessor> tagsSearchProcessorProvider) {
    this.tagsSearchProcessorProvider = tagsSearchProcessorProvider;
  }

  @Override
  public PhotoTagsSearchMobius.Factory get() {
    // A new Factory is made per call; whether its processor is shared depends on the provider.
    return newInstance(tagsSearchProcessorProvider.get());
  }

  public static PhotoTagsSearchMobius_Factory_Factory create(
      Provider<PhotoTagsSearchMobius.TagsSearchProcessor> tagsSearchProcessorProvider) {
    return new PhotoTagsSearchMobius_Factory_Factory(tagsSearchProcessorProvider);
  }

  public static PhotoTagsSearchMobius.Factory newInstance(
      PhotoTagsSearchMobius.TagsSearchProcessor tagsSearchProcessor) {
    return new PhotoTagsSearchMobius.Factory(tagsSearchProcessor);
  }
}
