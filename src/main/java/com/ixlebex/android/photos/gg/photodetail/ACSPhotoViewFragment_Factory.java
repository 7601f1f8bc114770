package com.ixlebex.android.photos.gg.photodetail;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.photos.PhotoModelUtils;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ACSPhotoViewFragment from analytics, Picasso, the photo-detail Mobius factory and the
 * photo utils its PhotoViewFragment base needs. A new
 * fragment is made on every get().
 */
public final class ACSPhotoViewFragment_Factory implements Factory<ACSPhotoViewFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  public ACSPhotoViewFragment_Factory(
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<Picasso> picassoProvider,
      Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider,
      Provider<PhotoModelUtils> photoUtilsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.photoUtilsProvider = photoUtilsProvider;
  }

  @Override
  public ACSPhotoViewFragment get() {
    // Asks analytics first, then Picasso, the Mobius factory, then the photo utils. If an earlier
    // provider throws, the later ones are not asked.
    return newInstance(analyticsProvider.get(), picassoProvider.get(), mobiusFactoryProvider.get(), photoUtilsProvider.get());
  }

  public static ACSPhotoViewFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<Picasso> picassoProvider,
      Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider,
      Provider<PhotoModelUtils> photoUtilsProvider) {
    // Stores the providers only; nothing is resolved until get().
    return new ACSPhotoViewFragment_Factory(analyticsProvider, picassoProvider, mobiusFactoryProvider, photoUtilsProvider);
  }

  public static ACSPhotoViewFragment newInstance(ProjectAnalyticsFacade analytics, Picasso picasso,
      PhotoDetailMobius.Factory mobiusFactory, PhotoModelUtils photoUtils) {
    return new ACSPhotoViewFragment(analytics, picasso, mobiusFactory, photoUtils);
  }
}
