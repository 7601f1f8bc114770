/*
 * Supplies DeprecationCheckInitializer instances for injection, each given the IDeprecationCheck
 * implementation bound in the graph.
 */
package com.ixlebex.android.init;

import com.ixlebex.android.domain.helpers.IDeprecationCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeprecationCheckInitializer_Factory implements Factory<DeprecationCheckInitializer> {
  private final Provider<IDeprecationCheck> deprecationCheckProvider;

  public DeprecationCheckInitializer_Factory(Provider<IDeprecationCheck> deprecationCheckProvider) {
    this.deprecationCheckProvider = deprecationCheckProvider;
  }

  @Override
  public DeprecationCheckInitializer get() {
    // Every call fetches the check from its provider and returns a new initializer. This code
    // depends only on the interface, so the binding decides which implementation arrives.
    return newInstance(deprecationCheckProvider.get());
  }

  public static DeprecationCheckInitializer_Factory create(
      Provider<IDeprecationCheck> deprecationCheckProvider) {
    return new DeprecationCheckInitializer_Factory(deprecationCheckProvider);
  }

  public static DeprecationCheckInitializer newInstance(
      IDeprecationCheck deprecationCheck) {
    return new DeprecationCheckInitializer(deprecationCheck);
  }
}
