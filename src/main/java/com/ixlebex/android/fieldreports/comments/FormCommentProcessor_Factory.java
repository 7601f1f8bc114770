/*
 * Supplies FormCommentProcessor objects to Dagger: get() pulls a FormRepository from the provider
 * and passes it to newInstance, which builds a new processor on every call. The static create and
 * newInstance let callers build the factory, or a processor, directly.
 */
package com.ixlebex.android.fieldreports.comments;

import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormCommentProcessor_Factory implements Factory<FormCommentProcessor> {
  private final Provider<FormRepository> formRepositoryProvider;

  public FormCommentProcessor_Factory(Provider<FormRepository> formRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormCommentProcessor get() {
    return newInstance(formRepositoryProvider.get());
  }

  public static FormCommentProcessor_Factory create(
      Provider<FormRepository> formRepositoryProvider) {
    return new FormCommentProcessor_Factory(formRepositoryProvider);
  }

  public static FormCommentProcessor newInstance(FormRepository formRepository) {
    return new FormCommentProcessor(formRepository);
  }
}
