/*
 * Supplies FormCommentViewModel.Factory objects to Dagger: get() fetches a FormCommentProcessor
 * from its provider and hands it to newInstance, which constructs a fresh nested Factory on each
 * call. create wraps a provider; newInstance builds directly from a processor.
 */
package com.ixlebex.android.fieldreports.comments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormCommentViewModel_Factory_Factory implements Factory<FormCommentViewModel.Factory> {
  private final Provider<FormCommentProcessor> processorProvider;

  public FormCommentViewModel_Factory_Factory(Provider<FormCommentProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public FormCommentViewModel.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static FormCommentViewModel_Factory_Factory create(
      Provider<FormCommentProcessor> processorProvider) {
    return new FormCommentViewModel_Factory_Factory(processorProvider);
  }

  public static FormCommentViewModel.Factory newInstance(FormCommentProcessor processor) {
    return new FormCommentViewModel.Factory(processor);
  }
}
