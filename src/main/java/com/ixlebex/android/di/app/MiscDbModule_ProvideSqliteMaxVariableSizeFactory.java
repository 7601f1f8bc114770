/*
 * Supplies an Integer read from MiscDbModule.INSTANCE.provideSqliteMaxVariableSize, through one
 * shared factory instance.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;

public final class MiscDbModule_ProvideSqliteMaxVariableSizeFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    // The int from the static method is autoboxed to Integer here to fit Factory<Integer>.
    return provideSqliteMaxVariableSize();
  }

  public static MiscDbModule_ProvideSqliteMaxVariableSizeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int provideSqliteMaxVariableSize() {
    // No null check is applied, since a primitive int result can never be null.
    return MiscDbModule.INSTANCE.provideSqliteMaxVariableSize();
  }

  private static final class InstanceHolder {
    private static final MiscDbModule_ProvideSqliteMaxVariableSizeFactory INSTANCE = new MiscDbModule_ProvideSqliteMaxVariableSizeFactory();
  }
}
