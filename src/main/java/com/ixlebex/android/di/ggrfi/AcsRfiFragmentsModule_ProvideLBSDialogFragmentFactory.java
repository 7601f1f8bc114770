/*
 * Turns an LBSDialogFragment taken from its provider into an LBSRFIDialogFacade through the
 * module's provideLBSDialogFragment method. Calling create once and get() repeatedly reruns the
 * provider and the module method each time, with no caching in this class.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.facades.LBSRFIDialogFacade;
import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideLBSDialogFragmentFactory implements Factory<LBSRFIDialogFacade> {
  private final AcsRfiFragmentsModule module;

  private final Provider<LBSDialogFragment> fragmentProvider;

  public AcsRfiFragmentsModule_ProvideLBSDialogFragmentFactory(AcsRfiFragmentsModule module,
      Provider<LBSDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LBSRFIDialogFacade get() {
    return provideLBSDialogFragment(module, fragmentProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideLBSDialogFragmentFactory create(
      AcsRfiFragmentsModule module, Provider<LBSDialogFragment> fragmentProvider) {
    // create only stores the module and the provider, and no fragment is requested until get() is
    // called.
    return new AcsRfiFragmentsModule_ProvideLBSDialogFragmentFactory(module, fragmentProvider);
  }

  public static LBSRFIDialogFacade provideLBSDialogFragment(AcsRfiFragmentsModule instance,
      LBSDialogFragment fragment) {
    // A null facade from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLBSDialogFragment(fragment));
  }
}
