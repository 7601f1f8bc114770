/*
 * Gets the ForgeAPIEnvironment from the PGFoundationNetwork alone, through
 * PGFoundationMiscEnvironmentModule.INSTANCE, so unlike the other factories for that module shown
 * here it needs neither a PGFoundationContext nor a GlobalContext.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationMiscEnvironmentModule_ProvideForgeEnvironmentFactory implements Factory<ForgeAPIEnvironment> {
  private final Provider<PGFoundationNetwork> pgFoundationNetworkProvider;

  public PGFoundationMiscEnvironmentModule_ProvideForgeEnvironmentFactory(
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider) {
    this.pgFoundationNetworkProvider = pgFoundationNetworkProvider;
  }

  @Override
  public ForgeAPIEnvironment get() {
    // One network read and one module call per get(); nothing is cached, and a null environment
    // from the module throws a NullPointerException in the static method.
    return provideForgeEnvironment(pgFoundationNetworkProvider.get());
  }

  public static PGFoundationMiscEnvironmentModule_ProvideForgeEnvironmentFactory create(
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider) {
    return new PGFoundationMiscEnvironmentModule_ProvideForgeEnvironmentFactory(pgFoundationNetworkProvider);
  }

  public static ForgeAPIEnvironment provideForgeEnvironment(
      PGFoundationNetwork pgFoundationNetwork) {
    return Preconditions.checkNotNullFromProvides(PGFoundationMiscEnvironmentModule.INSTANCE.provideForgeEnvironment(pgFoundationNetwork));
  }
}
