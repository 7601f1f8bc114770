/*
 * Sets the cacheDirectorySwitchRunState field of an already constructed
 * CacheDirectorySwitchService from a Provider held since the injector was built. Every
 * injectMembers call makes a new get() on that provider, so whether instances share one run state
 * depends on how the provider is bound.
 */
package com.ixlebex.android.services;

import com.ixlebex.android.domain.filesystem.CacheDirectorySwitchRunState;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheDirectorySwitchService_MembersInjector implements MembersInjector<CacheDirectorySwitchService> {
  private final Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider;

  public CacheDirectorySwitchService_MembersInjector(
      Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider) {
    this.cacheDirectorySwitchRunStateProvider = cacheDirectorySwitchRunStateProvider;
  }

  public static MembersInjector<CacheDirectorySwitchService> create(
      Provider<CacheDirectorySwitchRunState> cacheDirectorySwitchRunStateProvider) {
    return new CacheDirectorySwitchService_MembersInjector(cacheDirectorySwitchRunStateProvider);
  }

  @Override
  public void injectMembers(CacheDirectorySwitchService instance) {
    // The provider is queried here and not in the constructor, so nothing is fetched until an
    // instance is actually injected.
    injectCacheDirectorySwitchRunState(instance, cacheDirectorySwitchRunStateProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.services.CacheDirectorySwitchService.cacheDirectorySwitchRunState")
  public static void injectCacheDirectorySwitchRunState(CacheDirectorySwitchService instance,
      CacheDirectorySwitchRunState cacheDirectorySwitchRunState) {
    // Writes the field directly and replaces any value already there.
    instance.cacheDirectorySwitchRunState = cacheDirectorySwitchRunState;
  }
}
