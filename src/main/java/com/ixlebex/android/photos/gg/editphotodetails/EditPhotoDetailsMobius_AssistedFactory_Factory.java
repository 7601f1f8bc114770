/*
 * Supplies EditPhotoDetailsMobius.AssistedFactory to Dagger by resolving the processor factory
 * from its one provider and handing it to the AssistedFactory constructor. Each get() builds a new
 * AssistedFactory, and create only wraps the provider.
 */
package com.ixlebex.android.photos.gg.editphotodetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoDetailsMobius_AssistedFactory_Factory implements Factory<EditPhotoDetailsMobius.AssistedFactory> {
  private final Provider<EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory> processorFactoryProvider;

  public EditPhotoDetailsMobius_AssistedFactory_Factory(
      Provider<EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory> processorFactoryProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
  }

  @Override
  public EditPhotoDetailsMobius.AssistedFactory get() {
    // The processor factory is fetched on each call, so whether instances are shared depends on
    // how the provider is bound.
    return newInstance(processorFactoryProvider.get());
  }

  public static EditPhotoDetailsMobius_AssistedFactory_Factory create(
      Provider<EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory> processorFactoryProvider) {
    return new EditPhotoDetailsMobius_AssistedFactory_Factory(processorFactoryProvider);
  }

  public static EditPhotoDetailsMobius.AssistedFactory newInstance(
      EditPhotoDetailsMobius.EditPhotoDetailsProcessor.Factory processorFactory) {
    return new EditPhotoDetailsMobius.AssistedFactory(processorFactory);
  }
}
