/*
 * Provides an LBSRFIFacade by handing an LBSFragment from its provider to the module's
 * provideLBSFragment method. Both get() and the static provideLBSFragment end in the same non-null
 * check, so the static form can be used when a fragment is already in hand.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.facades.LBSRFIFacade;
import com.ixlebex.android.components.locations.lbs.core.LBSFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideLBSFragmentFactory implements Factory<LBSRFIFacade> {
  private final AcsRfiFragmentsModule module;

  private final Provider<LBSFragment> fragmentProvider;

  public AcsRfiFragmentsModule_ProvideLBSFragmentFactory(AcsRfiFragmentsModule module,
      Provider<LBSFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LBSRFIFacade get() {
    // The provider is called first because the fragment must be obtained before the module method
    // can run.
    return provideLBSFragment(module, fragmentProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideLBSFragmentFactory create(
      AcsRfiFragmentsModule module, Provider<LBSFragment> fragmentProvider) {
    return new AcsRfiFragmentsModule_ProvideLBSFragmentFactory(module, fragmentProvider);
  }

  public static LBSRFIFacade provideLBSFragment(AcsRfiFragmentsModule instance,
      LBSFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideLBSFragment(fragment));
  }
}
