/*
 * Builds a PhotoMarkupsViewerFragment for dependency injection. The three providers are stored
 * when the factory is constructed. Each get() call pulls an analytics facade, a Picasso image
 * loader and a PhotoDetailMobius.Factory from them and passes all three to the fragment
 * constructor. create() wraps providers in a new factory, and newInstance() builds the fragment
 * from dependencies the caller already has.
 */
package com.ixlebex.android.photos.photoViewer;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoMarkupsViewerFragment_Factory implements Factory<PhotoMarkupsViewerFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider;

  public PhotoMarkupsViewerFragment_Factory(Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<Picasso> picassoProvider, Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public PhotoMarkupsViewerFragment get() {
    // Every call queries all three providers, so whether these dependencies are shared or fresh
    // depends on how each provider is scoped; the fragment itself is new each time.
    return newInstance(analyticsProvider.get(), picassoProvider.get(), mobiusFactoryProvider.get());
  }

  public static PhotoMarkupsViewerFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Picasso> picassoProvider,
      Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider) {
    return new PhotoMarkupsViewerFragment_Factory(analyticsProvider, picassoProvider, mobiusFactoryProvider);
  }

  public static PhotoMarkupsViewerFragment newInstance(ProjectAnalyticsFacade analytics,
      Picasso picasso, PhotoDetailMobius.Factory mobiusFactory) {
    return new PhotoMarkupsViewerFragment(analytics, picasso, mobiusFactory);
  }
}
