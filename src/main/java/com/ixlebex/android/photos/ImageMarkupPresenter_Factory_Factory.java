/*
 * Produces ImageMarkupPresenter.Factory objects from four providers: progress events, photo
 * utilities, an ImageMarkupBundle.Factory and a photo references effects handler factory. The
 * bundle factory provider can be backed by ImageMarkupBundle_Factory_Factory, so one get() here
 * may also resolve the project uid, mode and file system behind it. The providers are only read
 * inside get().
 */
package com.ixlebex.android.photos;

import com.ixlebex.android.di.photos.PhotoReferencesEffectsHandlerFactory;
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageMarkupPresenter_Factory_Factory implements Factory<ImageMarkupPresenter.Factory> {
  private final Provider<PhotoReferencesProgressPresenterEvents> progressEventsProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  /**
   * This provider supplies a factory, not a bundle. The presenter factory receives something it
   * can use to make bundles rather than a single ready-made bundle.
   */
  private final Provider<ImageMarkupBundle.Factory> imageMarkupBundleFactoryProvider;

  private final Provider<PhotoReferencesEffectsHandlerFactory> effectsHandlerFactoryProvider;

  public ImageMarkupPresenter_Factory_Factory(
      Provider<PhotoReferencesProgressPresenterEvents> progressEventsProvider,
      Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<ImageMarkupBundle.Factory> imageMarkupBundleFactoryProvider,
      Provider<PhotoReferencesEffectsHandlerFactory> effectsHandlerFactoryProvider) {
    this.progressEventsProvider = progressEventsProvider;
    this.photoUtilsProvider = photoUtilsProvider;
    this.imageMarkupBundleFactoryProvider = imageMarkupBundleFactoryProvider;
    this.effectsHandlerFactoryProvider = effectsHandlerFactoryProvider;
  }

  @Override
  public ImageMarkupPresenter.Factory get() {
    return newInstance(progressEventsProvider.get(), photoUtilsProvider.get(), imageMarkupBundleFactoryProvider.get(), effectsHandlerFactoryProvider.get());
  }

  public static ImageMarkupPresenter_Factory_Factory create(
      Provider<PhotoReferencesProgressPresenterEvents> progressEventsProvider,
      Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<ImageMarkupBundle.Factory> imageMarkupBundleFactoryProvider,
      Provider<PhotoReferencesEffectsHandlerFactory> effectsHandlerFactoryProvider) {
    return new ImageMarkupPresenter_Factory_Factory(progressEventsProvider, photoUtilsProvider, imageMarkupBundleFactoryProvider, effectsHandlerFactoryProvider);
  }

  /**
   * Parameters are passed straight to the nested Factory constructor in the same order. photoUtils
   * is the second argument here but the fourth in the bundle factory.
   */
  public static ImageMarkupPresenter.Factory newInstance(PhotoReferencesProgressPresenterEvents progressEvents,
      PhotoModelUtils photoUtils, ImageMarkupBundle.Factory imageMarkupBundleFactory,
      PhotoReferencesEffectsHandlerFactory effectsHandlerFactory) {
    return new ImageMarkupPresenter.Factory(progressEvents, photoUtils, imageMarkupBundleFactory, effectsHandlerFactory);
  }
}
