/*
 * Dagger factory that creates a new AccountExpirationMapper on every get call, pulling a context,
 * an ExternalCommunication and a RegionEnvironment from their providers in that order.
 */
package com.ixlebex.android.features.accountexpiration.mapper;

import android.content.Context;

import com.ixlebex.android.components.team.ExternalCommunication;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountExpirationMapper_Factory implements Factory<AccountExpirationMapper> {
  private final Provider<Context> appContextProvider;

  private final Provider<ExternalCommunication> externalCommunicationProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  public AccountExpirationMapper_Factory(Provider<Context> appContextProvider,
      Provider<ExternalCommunication> externalCommunicationProvider,
      Provider<RegionEnvironment> environmentProvider) {
    this.appContextProvider = appContextProvider;
    this.externalCommunicationProvider = externalCommunicationProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AccountExpirationMapper get() {
    // The three provider lookups run left to right before the constructor. An exception from any
    // of them stops the build, and no mapper is returned.
    return newInstance(appContextProvider.get(), externalCommunicationProvider.get(), environmentProvider.get());
  }

  public static AccountExpirationMapper_Factory create(Provider<Context> appContextProvider,
      Provider<ExternalCommunication> externalCommunicationProvider,
      Provider<RegionEnvironment> environmentProvider) {
    return new AccountExpirationMapper_Factory(appContextProvider, externalCommunicationProvider, environmentProvider);
  }

  /**
   * Static route that builds the mapper from values already obtained, with no provider involved;
   * get funnels through it.
   */
  public static AccountExpirationMapper newInstance(Context appContext,
      ExternalCommunication externalCommunication, RegionEnvironment environment) {
    return new AccountExpirationMapper(appContext, externalCommunication, environment);
  }
}
