/*
 * Supplies FormFiltersProcessor, the object FormFiltersMobius_Factory_Factory wraps, by pairing a
 * FormRepository with a UserRepository. get() asks the form provider first, then the user
 * provider, and hands both to newInstance. newInstance can also be called directly when both
 * repositories are already at hand.
 */
package com.ixlebex.android.fieldreports.home.filter;

import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormFiltersProcessor_Factory implements Factory<FormFiltersProcessor> {
  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FormFiltersProcessor_Factory(Provider<FormRepository> formRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FormFiltersProcessor get() {
    // Each call creates a separate processor, since this class keeps no instance between calls.
    return newInstance(formRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static FormFiltersProcessor_Factory create(Provider<FormRepository> formRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FormFiltersProcessor_Factory(formRepositoryProvider, userRepositoryProvider);
  }

  public static FormFiltersProcessor newInstance(FormRepository formRepository,
      UserRepository userRepository) {
    return new FormFiltersProcessor(formRepository, userRepository);
  }
}
