/*
 * Builds TypeFilterMobius.Factory objects for Dagger from a single TypeProcessor provider. Each
 * get() fetches a processor and wraps it in a new factory through newInstance.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypeFilterMobius_Factory_Factory implements Factory<TypeFilterMobius.Factory> {
  private final Provider<TypeFilterMobius.TypeProcessor> processorProvider;

  public TypeFilterMobius_Factory_Factory(Provider<TypeFilterMobius.TypeProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public TypeFilterMobius.Factory get() {
    // A new Factory is built on every call; whether it shares its TypeProcessor with others
    // depends on how processorProvider is bound.
    return newInstance(processorProvider.get());
  }

  public static TypeFilterMobius_Factory_Factory create(
      Provider<TypeFilterMobius.TypeProcessor> processorProvider) {
    return new TypeFilterMobius_Factory_Factory(processorProvider);
  }

  public static TypeFilterMobius.Factory newInstance(
      TypeFilterMobius.TypeProcessor processor) {
    return new TypeFilterMobius.Factory(processor);
  }
}
