/*
 * Supplies ApplicationInitializer instances for injection, handing each one the set of Initializer
 * objects bound in the graph.
 */
package com.ixlebex.android.init;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationInitializer_Factory implements Factory<ApplicationInitializer> {
  private final Provider<Set<Initializer>> initializersProvider;

  public ApplicationInitializer_Factory(Provider<Set<Initializer>> initializersProvider) {
    this.initializersProvider = initializersProvider;
  }

  @Override
  public ApplicationInitializer get() {
    // The set is fetched on each call and passed to a new ApplicationInitializer as is; nothing
    // here orders its elements.
    return newInstance(initializersProvider.get());
  }

  public static ApplicationInitializer_Factory create(
      Provider<Set<Initializer>> initializersProvider) {
    return new ApplicationInitializer_Factory(initializersProvider);
  }

  public static ApplicationInitializer newInstance(Set<Initializer> initializers) {
    return new ApplicationInitializer(initializers);
  }
}
