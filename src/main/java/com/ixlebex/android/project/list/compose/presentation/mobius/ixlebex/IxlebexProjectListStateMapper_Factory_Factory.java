/*
 * Supplies the state mapper factory, which takes no dependencies. create() returns one shared
 * instance, while each get() builds a new mapper factory.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex;

import dagger.internal.Factory;

public final class IxlebexProjectListStateMapper_Factory_Factory implements Factory<IxlebexProjectListStateMapper.Factory> {
  @Override
  public IxlebexProjectListStateMapper.Factory get() {
    return newInstance();
  }

  public static IxlebexProjectListStateMapper_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IxlebexProjectListStateMapper.Factory newInstance() {
    return new IxlebexProjectListStateMapper.Factory();
  }

  /**
   * This holder is loaded on the first create() call, and the JVM initializes it once, so INSTANCE
   * is built lazily, exactly once, without locking.
   */
  private static final class InstanceHolder {
    private static final IxlebexProjectListStateMapper_Factory_Factory INSTANCE = new IxlebexProjectListStateMapper_Factory_Factory();
  }
}
