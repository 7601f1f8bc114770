/*
 * Dagger factory for LocationsNavigationImpl, taking the same two dependencies: a project UID and
 * an entitlements repository. create stores one provider for each. get pulls a fresh value from
 * each provider on every call and passes them to newInstance, so each get constructs a separate
 * object. newInstance alone builds the object from values the caller already has.
 */
package com.ixlebex.android.features.locations;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationsNavigationImpl_Factory implements Factory<LocationsNavigationImpl> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  public LocationsNavigationImpl_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
  }

  @Override
  public LocationsNavigationImpl get() {
    // The UID is fetched before the repository, matching the constructor's parameter order.
    return newInstance(projectUidProvider.get(), entitlementsRepositoryProvider.get());
  }

  public static LocationsNavigationImpl_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider) {
    return new LocationsNavigationImpl_Factory(projectUidProvider, entitlementsRepositoryProvider);
  }

  public static LocationsNavigationImpl newInstance(ProjectUid projectUid,
      EntitlementsRepository entitlementsRepository) {
    return new LocationsNavigationImpl(projectUid, entitlementsRepository);
  }
}
