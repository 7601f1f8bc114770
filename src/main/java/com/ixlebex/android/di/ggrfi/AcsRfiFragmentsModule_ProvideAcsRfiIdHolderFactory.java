/*
 * Hands Dagger the AcsRfiIdHolder built by the module's provideAcsRfiIdHolder, which takes no
 * dependencies, so get() only delegates to the static method with the stored module.
 */
package com.ixlebex.android.di.ggrfi;

import com.ixlebex.android.ggrfi.data.AcsRfiIdHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AcsRfiFragmentsModule_ProvideAcsRfiIdHolderFactory implements Factory<AcsRfiIdHolder> {
  private final AcsRfiFragmentsModule module;

  public AcsRfiFragmentsModule_ProvideAcsRfiIdHolderFactory(AcsRfiFragmentsModule module) {
    this.module = module;
  }

  @Override
  public AcsRfiIdHolder get() {
    return provideAcsRfiIdHolder(module);
  }

  public static AcsRfiFragmentsModule_ProvideAcsRfiIdHolderFactory create(
      AcsRfiFragmentsModule module) {
    return new AcsRfiFragmentsModule_ProvideAcsRfiIdHolderFactory(module);
  }

  public static AcsRfiIdHolder provideAcsRfiIdHolder(AcsRfiFragmentsModule instance) {
    // A null from the module method ends in a NullPointerException rather than a null result.
    return Preconditions.checkNotNullFromProvides(instance.provideAcsRfiIdHolder());
  }
}
