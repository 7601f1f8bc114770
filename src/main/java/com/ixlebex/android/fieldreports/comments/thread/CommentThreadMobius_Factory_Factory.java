/*
 * Supplies CommentThreadMobius.Factory objects, each built around one CommentThreadProcessor taken
 * from the wrapped provider when get() runs. It links the chain FormRepository to processor to
 * Mobius factory to CommentThreadFragment.
 */
package com.ixlebex.android.fieldreports.comments.thread;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentThreadMobius_Factory_Factory implements Factory<CommentThreadMobius.Factory> {
  private final Provider<CommentThreadMobius.CommentThreadProcessor> processorProvider;

  public CommentThreadMobius_Factory_Factory(
      Provider<CommentThreadMobius.CommentThreadProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public CommentThreadMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static CommentThreadMobius_Factory_Factory create(
      Provider<CommentThreadMobius.CommentThreadProcessor> processorProvider) {
    return new CommentThreadMobius_Factory_Factory(processorProvider);
  }

  // Accepts a processor directly instead of a provider; passing the same processor twice yields
  // two factories that hold the same processor reference.
  public static CommentThreadMobius.Factory newInstance(
      CommentThreadMobius.CommentThreadProcessor processor) {
    return new CommentThreadMobius.Factory(processor);
  }
}
