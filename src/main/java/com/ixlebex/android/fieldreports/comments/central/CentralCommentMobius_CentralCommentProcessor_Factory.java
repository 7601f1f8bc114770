/*
 * Supplies CentralCommentMobius.CentralCommentProcessor objects, each built from the
 * FormRepository that the provider returns at the moment get() runs. create wraps the provider,
 * and newInstance builds a processor from a repository already at hand.
 */
package com.ixlebex.android.fieldreports.comments.central;

import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CentralCommentMobius_CentralCommentProcessor_Factory implements Factory<CentralCommentMobius.CentralCommentProcessor> {
  private final Provider<FormRepository> formRepositoryProvider;

  public CentralCommentMobius_CentralCommentProcessor_Factory(
      Provider<FormRepository> formRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public CentralCommentMobius.CentralCommentProcessor get() {
    // A fresh processor is built on every call; only the repository may be shared, depending on
    // its provider.
    return newInstance(formRepositoryProvider.get());
  }

  public static CentralCommentMobius_CentralCommentProcessor_Factory create(
      Provider<FormRepository> formRepositoryProvider) {
    return new CentralCommentMobius_CentralCommentProcessor_Factory(formRepositoryProvider);
  }

  public static CentralCommentMobius.CentralCommentProcessor newInstance(
      FormRepository formRepository) {
    return new CentralCommentMobius.CentralCommentProcessor(formRepository);
  }
}
