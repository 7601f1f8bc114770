/*
 * Supplies a ResponseFragmentFacade backed by an AcsRfiReviewersResponseFragment. get() pulls the
 * fragment from its provider and passes it with the stored module to provideResponseFragment,
 * whose result is null-checked before it is returned.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.facades.ResponseFragmentFacade;
import com.ixlebex.android.ggrfi.details.responses.fragment.AcsRfiReviewersResponseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideResponseFragmentFactory implements Factory<ResponseFragmentFacade> {
  private final AcsRfiFragmentsModule module;

  /**
   * This provider is queried once per get() call, and whether it yields a new or shared fragment
   * depends on how it was bound.
   */
  private final Provider<AcsRfiReviewersResponseFragment> fragmentProvider;

  public AcsRfiFragmentsModule_ProvideResponseFragmentFactory(AcsRfiFragmentsModule module,
      Provider<AcsRfiReviewersResponseFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ResponseFragmentFacade get() {
    return provideResponseFragment(module, fragmentProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideResponseFragmentFactory create(
      AcsRfiFragmentsModule module,
      Provider<AcsRfiReviewersResponseFragment> fragmentProvider) {
    return new AcsRfiFragmentsModule_ProvideResponseFragmentFactory(module, fragmentProvider);
  }

  public static ResponseFragmentFacade provideResponseFragment(AcsRfiFragmentsModule instance,
      AcsRfiReviewersResponseFragment fragment) {
    // Throws NullPointerException when the module method returns null, so a ResponseFragmentFacade
    // from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideResponseFragment(fragment));
  }
}
