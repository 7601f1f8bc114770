/*
 * Supplies PhotoTagsIconPresenter.Factory objects: get() takes a TagsRepository from the stored
 * provider and passes it to newInstance, so each call builds a new Factory. create() wraps a
 * provider in this class, and newInstance builds a Factory straight from a repository.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoTagsIconPresenter_Factory_Factory implements Factory<PhotoTagsIconPresenter.Factory> {
  private final Provider<TagsRepository> tagsRepositoryProvider;

  public PhotoTagsIconPresenter_Factory_Factory(Provider<TagsRepository> tagsRepositoryProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
  }

  @Override
  public PhotoTagsIconPresenter.Factory get() {
    return newInstance(tagsRepositoryProvider.get());
  }

  public static PhotoTagsIconPresenter_Factory_Factory create(
      Provider<TagsRepository> tagsRepositoryProvider) {
    return new PhotoTagsIconPresenter_Factory_Factory(tagsRepositoryProvider);
  }

  public static PhotoTagsIconPresenter.Factory newInstance(TagsRepository tagsRepository) {
    return new PhotoTagsIconPresenter.Factory(tagsRepository);
  }
}
