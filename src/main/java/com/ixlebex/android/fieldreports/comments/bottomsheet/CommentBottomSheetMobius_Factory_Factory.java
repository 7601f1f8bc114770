/*
 * Supplies CommentBottomSheetMobius.Factory objects: get asks the processor provider for a
 * processor and hands it to the Factory constructor, newInstance does the same with a processor
 * the caller already holds, and create wraps a provider.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentBottomSheetMobius_Factory_Factory implements Factory<CommentBottomSheetMobius.Factory> {
  private final Provider<CommentBottomSheetMobius.CommentBottomSheetProcessor> processorProvider;

  public CommentBottomSheetMobius_Factory_Factory(
      Provider<CommentBottomSheetMobius.CommentBottomSheetProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public CommentBottomSheetMobius.Factory get() {
    // A new Factory on every call; its processor is new or shared depending on that provider.
    return newInstance(processorProvider.get());
  }

  public static CommentBottomSheetMobius_Factory_Factory create(
      Provider<CommentBottomSheetMobius.CommentBottomSheetProcessor> processorProvider) {
    return new CommentBottomSheetMobius_Factory_Factory(processorProvider);
  }

  public static CommentBottomSheetMobius.Factory newInstance(CommentBottomSheetMobius.CommentBottomSheetProcessor processor) {
    return new CommentBottomSheetMobius.Factory(processor);
  }
}
