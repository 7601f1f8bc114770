/*
 * Supplies CommentBottomSheetProcessor instances to Dagger: get pulls a FormRepository from the
 * provider and passes it to the processor constructor. create builds the factory around a
 * provider, and newInstance builds a processor straight from a repository.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentBottomSheetMobius_CommentBottomSheetProcessor_Factory implements Factory<CommentBottomSheetMobius.CommentBottomSheetProcessor> {
  private final Provider<FormRepository> formRepositoryProvider;

  public CommentBottomSheetMobius_CommentBottomSheetProcessor_Factory(
      Provider<FormRepository> formRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public CommentBottomSheetMobius.CommentBottomSheetProcessor get() {
    // Each call reads the provider again and builds a new processor; whether the repository is
    // shared depends on how its provider is scoped.
    return newInstance(formRepositoryProvider.get());
  }

  public static CommentBottomSheetMobius_CommentBottomSheetProcessor_Factory create(
      Provider<FormRepository> formRepositoryProvider) {
    return new CommentBottomSheetMobius_CommentBottomSheetProcessor_Factory(formRepositoryProvider);
  }

  public static CommentBottomSheetMobius.CommentBottomSheetProcessor newInstance(FormRepository formRepository) {
    return new CommentBottomSheetMobius.CommentBottomSheetProcessor(formRepository);
  }
}
