/*
 * Supplies a new PushItemFailureHandler on each get(); create() always returns one shared factory,
 * since the handler needs no dependencies.
 */
package com.ixlebex.android.push;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushItemFailureHandler_Factory implements Factory<PushItemFailureHandler> {
  @Override
  public PushItemFailureHandler get() {
    return newInstance();
  }

  public static PushItemFailureHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushItemFailureHandler newInstance() {
    return new PushItemFailureHandler();
  }

  // The nested holder class is only loaded on the first create() call, so the single factory
  // object is made lazily and without locking.
  private static final class InstanceHolder {
    private static final PushItemFailureHandler_Factory INSTANCE = new PushItemFailureHandler_Factory();
  }
}
