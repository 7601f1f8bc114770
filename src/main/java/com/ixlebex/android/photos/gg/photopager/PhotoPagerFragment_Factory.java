/*
 * Creates PhotoPagerFragment instances from seven providers: the project mode, the pager's
 * assisted factory, the tag and photo-detail collaborators, two presenter factories and a flag for
 * whether photo tags are enabled. The constructor or create() only stores the providers. get()
 * reads each one and hands the values to newInstance, which calls the fragment constructor.
 * Callers that already hold the values can call newInstance directly and skip the providers.
 */
package com.ixlebex.android.photos.gg.photopager;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.photos.ImageMarkupPresenter;
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsEvents;
import com.ixlebex.android.photos.tags.PhotoTagsIconPresenter;
import com.ixlebex.android.photos.tags.PhotoTagsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPagerFragment_Factory implements Factory<PhotoPagerFragment> {
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<PhotoPagerMobius.AssistedFactory> photoPagerAssistedFactoryProvider;

  private final Provider<PhotoTagsPresenter> photoTagsPresenterProvider;

  private final Provider<PhotoDetailsEvents> photoDetailsEventsProvider;

  private final Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider;

  private final Provider<ImageMarkupPresenter.Factory> imageMarkupPresenterFactoryProvider;

  /**
   * Boxed here but unboxed to a primitive boolean in get(), so a provider returning null makes
   * get() throw NullPointerException.
   */
  private final Provider<Boolean> arePhotoTagsEnabledProvider;

  /**
   * Nothing is resolved at construction; providers are only called in get(), so an unavailable
   * dependency fails when a fragment is requested, not when this factory is built.
   */
  public PhotoPagerFragment_Factory(Provider<ProjectMode> projectModeProvider,
      Provider<PhotoPagerMobius.AssistedFactory> photoPagerAssistedFactoryProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoDetailsEvents> photoDetailsEventsProvider,
      Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider,
      Provider<ImageMarkupPresenter.Factory> imageMarkupPresenterFactoryProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    this.projectModeProvider = projectModeProvider;
    this.photoPagerAssistedFactoryProvider = photoPagerAssistedFactoryProvider;
    this.photoTagsPresenterProvider = photoTagsPresenterProvider;
    this.photoDetailsEventsProvider = photoDetailsEventsProvider;
    this.photoTagsIconPresenterFactoryProvider = photoTagsIconPresenterFactoryProvider;
    this.imageMarkupPresenterFactoryProvider = imageMarkupPresenterFactoryProvider;
    this.arePhotoTagsEnabledProvider = arePhotoTagsEnabledProvider;
  }

  @Override
  public PhotoPagerFragment get() {
    // Every call asks each provider once and builds a new fragment. Whether two fragments share a
    // dependency depends on the provider, not on this method. The argument order must match
    // newInstance's parameters, which the differing types enforce.
    return newInstance(projectModeProvider.get(), photoPagerAssistedFactoryProvider.get(), photoTagsPresenterProvider.get(), photoDetailsEventsProvider.get(), photoTagsIconPresenterFactoryProvider.get(), imageMarkupPresenterFactoryProvider.get(), arePhotoTagsEnabledProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static PhotoPagerFragment_Factory create(
      Provider<ProjectMode> projectModeProvider,
      Provider<PhotoPagerMobius.AssistedFactory> photoPagerAssistedFactoryProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoDetailsEvents> photoDetailsEventsProvider,
      Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider,
      Provider<ImageMarkupPresenter.Factory> imageMarkupPresenterFactoryProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    return new PhotoPagerFragment_Factory(projectModeProvider, photoPagerAssistedFactoryProvider, photoTagsPresenterProvider, photoDetailsEventsProvider, photoTagsIconPresenterFactoryProvider, imageMarkupPresenterFactoryProvider, arePhotoTagsEnabledProvider);
  }

  /**
   * Builds the fragment from ready values with no provider lookups; arePhotoTagsEnabled is already
   * a primitive here.
   */
  public static PhotoPagerFragment newInstance(ProjectMode projectMode,
      PhotoPagerMobius.AssistedFactory photoPagerAssistedFactory,
      PhotoTagsPresenter photoTagsPresenter, PhotoDetailsEvents photoDetailsEvents,
      PhotoTagsIconPresenter.Factory photoTagsIconPresenterFactory,
      ImageMarkupPresenter.Factory imageMarkupPresenterFactory, boolean arePhotoTagsEnabled) {
    return new PhotoPagerFragment(projectMode, photoPagerAssistedFactory, photoTagsPresenter, photoDetailsEvents, photoTagsIconPresenterFactory, imageMarkupPresenterFactory, arePhotoTagsEnabled);
  }
}
