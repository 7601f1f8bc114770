/*
 * Builds PhotoReferencesNavigator instances for Dagger. The three providers captured at
 * construction are each queried on every get(), and their values go, in order, to the navigator's
 * constructor. create() wraps the providers in a factory, and newInstance() builds the navigator
 * from values already in hand. Both paths end in the same constructor call.
 */
package com.ixlebex.android.photos.gg;

import com.ixlebex.android.components.utils.ProjectIntentProvider;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoReferencesNavigator_Factory implements Factory<PhotoReferencesNavigator> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<ProjectIntentProvider> projectIntentProvider;

  public PhotoReferencesNavigator_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    this.projectUidProvider = projectUidProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.projectIntentProvider = projectIntentProvider;
  }

  @Override
  public PhotoReferencesNavigator get() {
    // Every get() asks each provider again. Whether the project uid, image handler and intent
    // provider are new or shared each time depends on how those providers are scoped.
    return newInstance(projectUidProvider.get(), imageRequestHandlerProvider.get(), projectIntentProvider.get());
  }

  public static PhotoReferencesNavigator_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    return new PhotoReferencesNavigator_Factory(projectUidProvider, imageRequestHandlerProvider, projectIntentProvider);
  }

  /**
   * newInstance takes plain values, so callers that already hold them can build a navigator
   * without any providers.
   */
  public static PhotoReferencesNavigator newInstance(ProjectUid projectUid,
      ImageRequestHandler imageRequestHandler, ProjectIntentProvider projectIntentProvider) {
    return new PhotoReferencesNavigator(projectUid, imageRequestHandler, projectIntentProvider);
  }
}
