/*
 * Supplies CentralCommentMobius.Factory objects, each built around a processor taken from the
 * provider on each get(). Together with the processor factory and the fragment factory it forms a
 * chain: a FormRepository goes into a processor, the processor into the Mobius factory, and that
 * factory into the fragment.
 */
package com.ixlebex.android.fieldreports.comments.central;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CentralCommentMobius_Factory_Factory implements Factory<CentralCommentMobius.Factory> {
  private final Provider<CentralCommentMobius.CentralCommentProcessor> processorProvider;

  public CentralCommentMobius_Factory_Factory(
      Provider<CentralCommentMobius.CentralCommentProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public CentralCommentMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static CentralCommentMobius_Factory_Factory create(
      Provider<CentralCommentMobius.CentralCommentProcessor> processorProvider) {
    return new CentralCommentMobius_Factory_Factory(processorProvider);
  }

  public static CentralCommentMobius.Factory newInstance(
      CentralCommentMobius.CentralCommentProcessor processor) {
    return new CentralCommentMobius.Factory(processor);
  }
}
