/*
 * Supplies PhotoStampDetailsFragment instances through Dagger's Factory interface. Each fragment
 * receives a presenter StampFactory, project flags and an entitlements provider through its
 * constructor. The three providers are stored at construction and read again on each get().
 * create() builds the factory from providers, while newInstance() skips providers and takes ready
 * values directly.
 */
package com.ixlebex.android.photos.gg;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.EntitlementsProvider;
import com.ixlebex.android.photos.references.PhotoReferencesPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoStampDetailsFragment_Factory implements Factory<PhotoStampDetailsFragment> {
  private final Provider<PhotoReferencesPresenter.StampFactory> photoReferencesPresenterFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<EntitlementsProvider> entitlementsProvider;

  public PhotoStampDetailsFragment_Factory(
      Provider<PhotoReferencesPresenter.StampFactory> photoReferencesPresenterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    this.photoReferencesPresenterFactoryProvider = photoReferencesPresenterFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.entitlementsProvider = entitlementsProvider;
  }

  @Override
  public PhotoStampDetailsFragment get() {
    // A new fragment is constructed on every call. The providers are read in constructor-parameter
    // order, so any work their get() does happens in that order.
    return newInstance(photoReferencesPresenterFactoryProvider.get(), projectFlagsProvider.get(), entitlementsProvider.get());
  }

  public static PhotoStampDetailsFragment_Factory create(
      Provider<PhotoReferencesPresenter.StampFactory> photoReferencesPresenterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EntitlementsProvider> entitlementsProvider) {
    return new PhotoStampDetailsFragment_Factory(photoReferencesPresenterFactoryProvider, projectFlagsProvider, entitlementsProvider);
  }

  /**
   * This is the single place where the fragment's constructor is called, so a change to its
   * parameters only needs to be reflected here and in the provider fields.
   */
  public static PhotoStampDetailsFragment newInstance(
      PhotoReferencesPresenter.StampFactory photoReferencesPresenterFactory,
      ProjectFlags projectFlags, EntitlementsProvider entitlementsProvider) {
    return new PhotoStampDetailsFragment(photoReferencesPresenterFactory, projectFlags, entitlementsProvider);
  }
}
