/*
 * Dagger factory that supplies CommentFragment instances through its no-argument constructor,
 * sharing one factory instance.
 */
package com.ixlebex.android.comments;

import dagger.internal.Factory;

public final class CommentFragment_Factory implements Factory<CommentFragment> {
  @Override
  public CommentFragment get() {
    return newInstance();
  }

  public static CommentFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentFragment newInstance() {
    return new CommentFragment();
  }

  /**
   * Holder class gives create() a single, lazily built factory.
   */
  private static final class InstanceHolder {
    private static final CommentFragment_Factory INSTANCE = new CommentFragment_Factory();
  }
}
