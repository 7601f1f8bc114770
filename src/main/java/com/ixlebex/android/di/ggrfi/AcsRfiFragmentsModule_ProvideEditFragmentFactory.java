/*
 * Supplies an EditFragmentFacade by taking an AcsRfiEditableDetailsFragment from its provider and
 * passing it to the module's provideEditFragment, which decides how the fragment is exposed as the
 * facade. get() and the static provideEditFragment follow the same path and apply the same null
 * check.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.facades.EditFragmentFacade;
import com.ixlebex.android.ggrfi.details.AcsRfiEditableDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideEditFragmentFactory implements Factory<EditFragmentFacade> {
  private final AcsRfiFragmentsModule module;

  private final Provider<AcsRfiEditableDetailsFragment> fragmentProvider;

  public AcsRfiFragmentsModule_ProvideEditFragmentFactory(AcsRfiFragmentsModule module,
      Provider<AcsRfiEditableDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public EditFragmentFacade get() {
    // The fragment provider is queried on every call, and this class keeps no result between
    // calls.
    return provideEditFragment(module, fragmentProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideEditFragmentFactory create(
      AcsRfiFragmentsModule module,
      Provider<AcsRfiEditableDetailsFragment> fragmentProvider) {
    return new AcsRfiFragmentsModule_ProvideEditFragmentFactory(module, fragmentProvider);
  }

  public static EditFragmentFacade provideEditFragment(AcsRfiFragmentsModule instance,
      AcsRfiEditableDetailsFragment fragment) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditFragment(fragment));
  }
}
