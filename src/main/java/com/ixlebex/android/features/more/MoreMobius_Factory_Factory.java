/*
 * Builds MoreMobius.Factory objects from a MoreProcessor provider. MoreProcessor_Factory is itself
 * a provider of MoreProcessor, so it can fill that role.
 */
package com.ixlebex.android.features.more;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreMobius_Factory_Factory implements Factory<MoreMobius.Factory> {
  private final Provider<MoreProcessor> processorProvider;

  public MoreMobius_Factory_Factory(Provider<MoreProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public MoreMobius.Factory get() {
    // Each call resolves the processor and wraps it in a new MoreMobius.Factory; nothing is
    // cached.
    return newInstance(processorProvider.get());
  }

  public static MoreMobius_Factory_Factory create(Provider<MoreProcessor> processorProvider) {
    return new MoreMobius_Factory_Factory(processorProvider);
  }

  public static MoreMobius.Factory newInstance(MoreProcessor processor) {
    return new MoreMobius.Factory(processor);
  }
}
