/*
 * Builds LogoutManagerImpl objects for Dagger. Each get() takes a Context from the stored Provider
 * and passes it through newInstance to the LogoutManagerImpl constructor.
 */
package com.ixlebex.android.logout;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutManagerImpl_Factory implements Factory<LogoutManagerImpl> {
  private final Provider<Context> contextProvider;

  public LogoutManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutManagerImpl get() {
    // Every call makes a new instance, because newInstance always calls the constructor and
    // nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static LogoutManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new LogoutManagerImpl_Factory(contextProvider);
  }

  public static LogoutManagerImpl newInstance(Context context) {
    return new LogoutManagerImpl(context);
  }
}
