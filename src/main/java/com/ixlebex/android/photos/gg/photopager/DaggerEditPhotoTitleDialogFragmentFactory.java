/*
 * Builds EditPhotoTitleDialogFragment instances through the EditPhotoTitleDialogFragmentFactory
 * interface. Both builder().build() and create() produce an implementation whose constructor sets
 * up a caching EditPhotoTitleEvents provider. Each get() call then passes that provider's value
 * into a new fragment.
 */
package com.ixlebex.android.photos.gg.photopager;

import com.ixlebex.android.fragments.EditPhotoTitleDialogFragment;
import com.ixlebex.android.fragments.EditPhotoTitleEvents;
import com.ixlebex.android.fragments.EditPhotoTitleEvents_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerEditPhotoTitleDialogFragmentFactory {
  private DaggerEditPhotoTitleDialogFragmentFactory() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same result as builder().build(); the Builder takes no inputs, so the two paths cannot differ.
   */
  public static EditPhotoTitleDialogFragmentFactory create() {
    return new Builder().build();
  }

  private static final class EditPhotoTitleDialogFragmentFactoryImpl implements EditPhotoTitleDialogFragmentFactory {
    private final EditPhotoTitleDialogFragmentFactoryImpl editPhotoTitleDialogFragmentFactoryImpl = this;

    private Provider<EditPhotoTitleEvents> editPhotoTitleEventsProvider;

    private EditPhotoTitleDialogFragmentFactoryImpl() {

      initialize();
    }

    private void initialize() {


      // DoubleCheck.provider makes the first get() create the EditPhotoTitleEvents and return that
      // same object on every later call, so all fragments from one factory share one events
      // instance.
      this.editPhotoTitleEventsProvider = DoubleCheck.provider(EditPhotoTitleEvents_Factory.create());
    }

    @Override
    public EditPhotoTitleDialogFragment get() {
      // Each call makes a new fragment, but the events object is the cached one from initialize().
      return new EditPhotoTitleDialogFragment(editPhotoTitleEventsProvider.get());
    }
  }

  public static final class Builder {
    private Builder() {
    }

    public EditPhotoTitleDialogFragmentFactory build() {
      return new EditPhotoTitleDialogFragmentFactoryImpl();
    }
  }
}
