/*
 * Implements the FactoryFactory interface. create(allowExpiredDownload, projectUid) forwards to
 * ProjectDownloadOptionsMobius_Factory_Factory.get, which merges those two call-time values with
 * dependencies resolved from providers. Both static creators wrap one new instance in an
 * InstanceFactory, so that provider always returns that same FactoryFactory.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProjectDownloadOptionsMobius_FactoryFactory_Impl implements ProjectDownloadOptionsMobius.FactoryFactory {
  private final ProjectDownloadOptionsMobius_Factory_Factory delegateFactory;

  ProjectDownloadOptionsMobius_FactoryFactory_Impl(
      ProjectDownloadOptionsMobius_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProjectDownloadOptionsMobius.Factory create(boolean allowExpiredDownload,
      ProjectUid projectUid) {
    // No caching happens here. Each create call yields a new Mobius factory, even for the same
    // flag and uid.
    return delegateFactory.get(allowExpiredDownload, projectUid);
  }

  /**
   * Returns a javax.inject.Provider. createFactoryProvider below builds the same thing but is
   * typed as dagger.internal.Provider.
   */
  public static Provider<ProjectDownloadOptionsMobius.FactoryFactory> create(
      ProjectDownloadOptionsMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectDownloadOptionsMobius_FactoryFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProjectDownloadOptionsMobius.FactoryFactory> createFactoryProvider(
      ProjectDownloadOptionsMobius_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectDownloadOptionsMobius_FactoryFactory_Impl(delegateFactory));
  }
}
