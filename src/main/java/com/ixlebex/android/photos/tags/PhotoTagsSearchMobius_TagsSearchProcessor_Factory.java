/*
 * Builds PhotoTagsSearchMobius.TagsSearchProcessor objects, each wrapping a TagsRepository. get()
 * fetches the repository from the stored provider on every call and passes it to newInstance,
 * which calls the processor constructor. The processor built here is the type that
 * PhotoTagsSearchMobius_Factory_Factory expects from its provider.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoTagsSearchMobius_TagsSearchProcessor_Factory implements Factory<PhotoTagsSearchMobius.TagsSearchProcessor> {
  private final Provider<TagsRepository> tagsRepositoryProvider;

  public PhotoTagsSearchMobius_TagsSearchProcessor_Factory(
      Provider<TagsRepository> tagsRepositoryProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
  }

  @Override
  public PhotoTagsSearchMobius.TagsSearchProcessor get() {
    return newInstance(tagsRepositoryProvider.get());
  }

  public static PhotoTagsSearchMobius_TagsSearchProcessor_Factory create(
      Provider<TagsRepository> tagsRepositoryProvider) {
    return new PhotoTagsSearchMobius_TagsSearchProcessor_Factory(tagsRepositoryProvider);
  }

  public static PhotoTagsSearchMobius.TagsSearchProcessor newInstance(
      TagsRepository tagsRepository) {
    return new PhotoTagsSearchMobius.TagsSearchProcessor(tagsRepository);
  }
}
