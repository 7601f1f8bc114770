/*
 * Builds PhotoMapFragment instances from a project uid provider and a photo repository provider.
 * Both are stored at construction and resolved only when get() runs. newInstance() passes them
 * straight to the fragment constructor.
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoMapFragment_Factory implements Factory<PhotoMapFragment> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  public PhotoMapFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoRepository> photoRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
  }

  @Override
  public PhotoMapFragment get() {
    return newInstance(projectUidProvider.get(), photoRepositoryProvider.get());
  }

  public static PhotoMapFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<PhotoRepository> photoRepositoryProvider) {
    return new PhotoMapFragment_Factory(projectUidProvider, photoRepositoryProvider);
  }

  public static PhotoMapFragment newInstance(ProjectUid projectUid,
      PhotoRepository photoRepository) {
    return new PhotoMapFragment(projectUid, photoRepository);
  }
}
