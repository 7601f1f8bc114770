/*
 * Supplies a ShortCreateFacade by passing an AcsRfiShortCreateFragment from its provider to the
 * module's provideShortCreateFragment. The static create builds the factory from a module and a
 * provider, get() resolves the fragment at call time, and the static provideShortCreateFragment
 * does the module call and the null check that get() relies on.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.create.AcsRfiShortCreateFragment;
import com.ixlebex.android.components.acsRfis.facades.ShortCreateFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideShortCreateFragmentFactory implements Factory<ShortCreateFacade> {
  private final AcsRfiFragmentsModule module;

  private final Provider<AcsRfiShortCreateFragment> fragmentProvider;

  public AcsRfiFragmentsModule_ProvideShortCreateFragmentFactory(AcsRfiFragmentsModule module,
      Provider<AcsRfiShortCreateFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ShortCreateFacade get() {
    return provideShortCreateFragment(module, fragmentProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideShortCreateFragmentFactory create(
      AcsRfiFragmentsModule module,
      Provider<AcsRfiShortCreateFragment> fragmentProvider) {
    return new AcsRfiFragmentsModule_ProvideShortCreateFragmentFactory(module, fragmentProvider);
  }

  public static ShortCreateFacade provideShortCreateFragment(AcsRfiFragmentsModule instance,
      AcsRfiShortCreateFragment fragment) {
    // A null return from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShortCreateFragment(fragment));
  }
}
