/*
 * Builds PhotoEditFragment objects by constructor injection from seven providers, one per
 * constructor argument. create wraps the providers in a factory, and get reads one value from
 * each, in parameter order, and passes them to newInstance. newInstance is the only place here
 * that calls the fragment constructor, so each get call yields a new fragment.
 */
package com.ixlebex.android.photos.edit;

import com.ixlebex.android.components.utils.ProjectIntentProvider;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.tags.PhotoTagsMobius;
import com.ixlebex.android.photos.tags.PhotoTagsPresenter;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoEditFragment_Factory implements Factory<PhotoEditFragment> {
  private final Provider<PhotoEditFragmentEvents> eventsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<PhotoTagsPresenter> photoTagsPresenterProvider;

  private final Provider<PhotoTagsMobius.Factory> mobiusFactoryProvider;

  /**
   * Declared as a boxed Boolean but passed to newInstance as a primitive; if this provider
   * returned null, the unboxing in get would throw NullPointerException before any fragment is
   * built.
   */
  private final Provider<Boolean> arePhotoTagsEnabledProvider;

  private final Provider<ProjectIntentProvider> projectIntentProvider;

  public PhotoEditFragment_Factory(Provider<PhotoEditFragmentEvents> eventsProvider,
      Provider<Picasso> picassoProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoTagsMobius.Factory> mobiusFactoryProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    this.eventsProvider = eventsProvider;
    this.picassoProvider = picassoProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.photoTagsPresenterProvider = photoTagsPresenterProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.arePhotoTagsEnabledProvider = arePhotoTagsEnabledProvider;
    this.projectIntentProvider = projectIntentProvider;
  }

  @Override
  public PhotoEditFragment get() {
    // Arguments are positional, so reordering the constructor's parameters means changing this
    // call, create and newInstance together; the tags flag is read on each call, so each fragment
    // gets the provider's value at its own construction.
    return newInstance(eventsProvider.get(), picassoProvider.get(), imageRequestHandlerProvider.get(), photoTagsPresenterProvider.get(), mobiusFactoryProvider.get(), arePhotoTagsEnabledProvider.get(), projectIntentProvider.get());
  }

  public static PhotoEditFragment_Factory create(
      Provider<PhotoEditFragmentEvents> eventsProvider, Provider<Picasso> picassoProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoTagsMobius.Factory> mobiusFactoryProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider,
      Provider<ProjectIntentProvider> projectIntentProvider) {
    return new PhotoEditFragment_Factory(eventsProvider, picassoProvider, imageRequestHandlerProvider, photoTagsPresenterProvider, mobiusFactoryProvider, arePhotoTagsEnabledProvider, projectIntentProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller that already holds the dependencies can
   * build a fragment without wiring providers.
   */
  public static PhotoEditFragment newInstance(PhotoEditFragmentEvents events, Picasso picasso,
      ImageRequestHandler imageRequestHandler, PhotoTagsPresenter photoTagsPresenter,
      PhotoTagsMobius.Factory mobiusFactory, boolean arePhotoTagsEnabled,
      ProjectIntentProvider projectIntent) {
    return new PhotoEditFragment(events, picasso, imageRequestHandler, photoTagsPresenter, mobiusFactory, arePhotoTagsEnabled, projectIntent);
  }
}
