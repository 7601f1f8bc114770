/*
 * Builds FormCommentMenuHelper objects for Dagger from two providers, a comment view-model factory
 * and the project flags. get resolves both providers in that order and passes the results to
 * newInstance, which calls the constructor; create only stores the providers.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.fieldreports.comments.FormCommentViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormCommentMenuHelper_Factory implements Factory<FormCommentMenuHelper> {
  private final Provider<FormCommentViewModel.Factory> commentFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public FormCommentMenuHelper_Factory(
      Provider<FormCommentViewModel.Factory> commentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.commentFactoryProvider = commentFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public FormCommentMenuHelper get() {
    // Both providers are read on every call, so the flags come from whatever the provider returns
    // at that moment, not from a value captured when this factory was made.
    return newInstance(commentFactoryProvider.get(), projectFlagsProvider.get());
  }

  public static FormCommentMenuHelper_Factory create(
      Provider<FormCommentViewModel.Factory> commentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new FormCommentMenuHelper_Factory(commentFactoryProvider, projectFlagsProvider);
  }

  public static FormCommentMenuHelper newInstance(
      FormCommentViewModel.Factory commentFactory, ProjectFlags projectFlags) {
    return new FormCommentMenuHelper(commentFactory, projectFlags);
  }
}
