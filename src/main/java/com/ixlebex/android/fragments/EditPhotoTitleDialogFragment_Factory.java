/*
 * Builds each EditPhotoTitleDialogFragment from one EditPhotoTitleEvents: get pulls it from the
 * stored provider, and newInstance accepts a ready one.
 */
package com.ixlebex.android.fragments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoTitleDialogFragment_Factory implements Factory<EditPhotoTitleDialogFragment> {
  private final Provider<EditPhotoTitleEvents> eventsProvider;

  public EditPhotoTitleDialogFragment_Factory(Provider<EditPhotoTitleEvents> eventsProvider) {
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EditPhotoTitleDialogFragment get() {
    // The provider is asked on every call, so whether fragments share one events object depends on
    // that provider, not on this factory.
    return newInstance(eventsProvider.get());
  }

  public static EditPhotoTitleDialogFragment_Factory create(
      Provider<EditPhotoTitleEvents> eventsProvider) {
    return new EditPhotoTitleDialogFragment_Factory(eventsProvider);
  }

  public static EditPhotoTitleDialogFragment newInstance(EditPhotoTitleEvents events) {
    return new EditPhotoTitleDialogFragment(events);
  }
}
