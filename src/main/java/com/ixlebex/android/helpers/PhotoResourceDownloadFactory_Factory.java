/*
 * Builds PhotoResourceDownloadFactory objects on demand from four providers: a context, a region
 * environment, a project mode and photo model utilities. create stores the providers without
 * calling any of them. get pulls one value from each at call time and passes them to newInstance,
 * which calls the constructor directly. Only the providers are kept between calls, so every get
 * yields a new object built from whatever the providers return at that moment.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.photos.PhotoModelUtils;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoResourceDownloadFactory_Factory implements Factory<PhotoResourceDownloadFactory> {
  /**
   * Context provider. It is the first constructor argument, and the positional order in get and
   * newInstance must stay matched to PhotoResourceDownloadFactory's constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  public PhotoResourceDownloadFactory_Factory(Provider<Context> contextProvider,
      Provider<RegionEnvironment> environmentProvider, Provider<ProjectMode> projectModeProvider,
      Provider<PhotoModelUtils> photoUtilsProvider) {
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
    this.projectModeProvider = projectModeProvider;
    this.photoUtilsProvider = photoUtilsProvider;
  }

  @Override
  public PhotoResourceDownloadFactory get() {
    // Java evaluates arguments left to right, so the providers are asked in field order; if one
    // throws, the later ones are never called and no object is built.
    return newInstance(contextProvider.get(), environmentProvider.get(), projectModeProvider.get(), photoUtilsProvider.get());
  }

  public static PhotoResourceDownloadFactory_Factory create(
      Provider<Context> contextProvider, Provider<RegionEnvironment> environmentProvider,
      Provider<ProjectMode> projectModeProvider, Provider<PhotoModelUtils> photoUtilsProvider) {
    return new PhotoResourceDownloadFactory_Factory(contextProvider, environmentProvider, projectModeProvider, photoUtilsProvider);
  }

  public static PhotoResourceDownloadFactory newInstance(Context context,
      RegionEnvironment environment, ProjectMode projectMode, PhotoModelUtils photoUtils) {
    return new PhotoResourceDownloadFactory(context, environment, projectMode, photoUtils);
  }
}
