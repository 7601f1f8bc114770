/*
 * Dagger factory that builds a GeoLocationNavigationImpl from a project UID and an entitlements
 * repository. It holds one provider per dependency. get reads both providers at the moment of the
 * call and hands the values to newInstance, which calls the constructor, so each get returns a new
 * object. create wraps the two providers, and newInstance serves callers that already hold the
 * values.
 */
package com.ixlebex.android.features.locations;

import com.ixlebex.android.domain.entitlements.EntitlementsRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoLocationNavigationImpl_Factory implements Factory<GeoLocationNavigationImpl> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<EntitlementsRepository> entitlementsRepositoryProvider;

  public GeoLocationNavigationImpl_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.entitlementsRepositoryProvider = entitlementsRepositoryProvider;
  }

  @Override
  public GeoLocationNavigationImpl get() {
    // Providers are read in constructor order: project UID first, then the repository.
    return newInstance(projectUidProvider.get(), entitlementsRepositoryProvider.get());
  }

  public static GeoLocationNavigationImpl_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<EntitlementsRepository> entitlementsRepositoryProvider) {
    return new GeoLocationNavigationImpl_Factory(projectUidProvider, entitlementsRepositoryProvider);
  }

  public static GeoLocationNavigationImpl newInstance(ProjectUid projectUid,
      EntitlementsRepository entitlementsRepository) {
    return new GeoLocationNavigationImpl(projectUid, entitlementsRepository);
  }
}
