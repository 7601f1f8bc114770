/*
 * Supplies CommentThreadMobius.CommentThreadProcessor objects through Dagger's Factory contract.
 * create() wraps a FormRepository provider. Each get() takes a repository from that provider and
 * hands it to newInstance, which calls the processor constructor.
 */
package com.ixlebex.android.fieldreports.comments.thread;

import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentThreadMobius_CommentThreadProcessor_Factory implements Factory<CommentThreadMobius.CommentThreadProcessor> {
  private final Provider<FormRepository> formRepositoryProvider;

  public CommentThreadMobius_CommentThreadProcessor_Factory(
      Provider<FormRepository> formRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
  }

  // Builds a new processor per call; the repository inside it is shared only if its provider
  // returns the same object each time.
  @Override
  public CommentThreadMobius.CommentThreadProcessor get() {
    return newInstance(formRepositoryProvider.get());
  }

  public static CommentThreadMobius_CommentThreadProcessor_Factory create(
      Provider<FormRepository> formRepositoryProvider) {
    return new CommentThreadMobius_CommentThreadProcessor_Factory(formRepositoryProvider);
  }

  public static CommentThreadMobius.CommentThreadProcessor newInstance(
      FormRepository formRepository) {
    return new CommentThreadMobius.CommentThreadProcessor(formRepository);
  }
}
