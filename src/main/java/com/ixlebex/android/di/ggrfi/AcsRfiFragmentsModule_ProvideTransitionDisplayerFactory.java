/*
 * Exposes an AcsRfiTransitionDisplayer as the TransitionDisplayer type by passing it from its
 * provider through the module's provideTransitionDisplayer method. Code that asks for a
 * TransitionDisplayer receives whatever that module method returns, after a non-null check.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.components.acsRfis.transitions.TransitionDisplayer;
import com.ixlebex.android.ggrfi.details.transitions.premr.AcsRfiTransitionDisplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcsRfiFragmentsModule_ProvideTransitionDisplayerFactory implements Factory<TransitionDisplayer> {
  private final AcsRfiFragmentsModule module;

  private final Provider<AcsRfiTransitionDisplayer> displayerProvider;

  public AcsRfiFragmentsModule_ProvideTransitionDisplayerFactory(AcsRfiFragmentsModule module,
      Provider<AcsRfiTransitionDisplayer> displayerProvider) {
    this.module = module;
    this.displayerProvider = displayerProvider;
  }

  @Override
  public TransitionDisplayer get() {
    // The displayer is requested from its provider on every call, and the module method runs again
    // each time.
    return provideTransitionDisplayer(module, displayerProvider.get());
  }

  public static AcsRfiFragmentsModule_ProvideTransitionDisplayerFactory create(
      AcsRfiFragmentsModule module, Provider<AcsRfiTransitionDisplayer> displayerProvider) {
    return new AcsRfiFragmentsModule_ProvideTransitionDisplayerFactory(module, displayerProvider);
  }

  public static TransitionDisplayer provideTransitionDisplayer(AcsRfiFragmentsModule instance,
      AcsRfiTransitionDisplayer displayer) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitionDisplayer(displayer));
  }
}
