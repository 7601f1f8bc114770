/*
 * Implements Dagger's Factory for PGToOxygenIdConverterImpl: get() takes a ProjectUserDao from its
 * provider and builds the converter through newInstance.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.room.daos.ProjectUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PGToOxygenIdConverterImpl_Factory implements Factory<PGToOxygenIdConverterImpl> {
  private final Provider projectUserDaoProvider;

  public PGToOxygenIdConverterImpl_Factory(Provider projectUserDaoProvider) {
    this.projectUserDaoProvider = projectUserDaoProvider;
  }

  @Override
  public PGToOxygenIdConverterImpl get() {
    // The provider is untyped, so its value is cast to ProjectUserDao; any other type fails at
    // runtime.
    return newInstance((ProjectUserDao) projectUserDaoProvider.get());
  }

  public static PGToOxygenIdConverterImpl_Factory create(Provider projectUserDaoProvider) {
    return new PGToOxygenIdConverterImpl_Factory(projectUserDaoProvider);
  }

  public static PGToOxygenIdConverterImpl newInstance(ProjectUserDao projectUserDao) {
    return new PGToOxygenIdConverterImpl(projectUserDao);
  }
}
