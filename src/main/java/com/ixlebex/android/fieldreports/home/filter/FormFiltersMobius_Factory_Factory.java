/*
 * Supplies FormFiltersMobius.Factory for injection. get() takes one FormFiltersProcessor from its
 * provider and wraps it in a new factory, and the fragment factories in this document take that
 * result as their filterFactory argument.
 */
package com.ixlebex.android.fieldreports.home.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFiltersMobius_Factory_Factory implements Factory<FormFiltersMobius.Factory> {
  private final Provider<FormFiltersProcessor> processorProvider;

  public FormFiltersMobius_Factory_Factory(Provider<FormFiltersProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public FormFiltersMobius.Factory get() {
    // A new FormFiltersMobius.Factory is built on each call.
    return newInstance(processorProvider.get());
  }

  public static FormFiltersMobius_Factory_Factory create(
      Provider<FormFiltersProcessor> processorProvider) {
    return new FormFiltersMobius_Factory_Factory(processorProvider);
  }

  public static FormFiltersMobius.Factory newInstance(FormFiltersProcessor processor) {
    return new FormFiltersMobius.Factory(processor);
  }
}
