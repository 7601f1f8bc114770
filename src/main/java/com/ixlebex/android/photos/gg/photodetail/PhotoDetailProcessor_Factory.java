/*
 * Builds a PhotoDetailProcessor from a photo repository and a user repository. The two providers
 * are kept from construction. get() resolves the photo repository first and the user repository
 * second, then hands both to newInstance, which creates a new processor on each call. create
 * builds the factory without touching either provider.
 */
package com.ixlebex.android.photos.gg.photodetail;

import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDetailProcessor_Factory implements Factory<PhotoDetailProcessor> {
  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PhotoDetailProcessor_Factory(Provider<PhotoRepository> photoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PhotoDetailProcessor get() {
    // If the photo repository provider throws, the user repository is never requested.
    return newInstance(photoRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static PhotoDetailProcessor_Factory create(
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PhotoDetailProcessor_Factory(photoRepositoryProvider, userRepositoryProvider);
  }

  public static PhotoDetailProcessor newInstance(PhotoRepository photoRepository,
      UserRepository userRepository) {
    return new PhotoDetailProcessor(photoRepository, userRepository);
  }
}
