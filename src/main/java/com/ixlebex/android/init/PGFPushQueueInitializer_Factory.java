/*
 * Produces PGFPushQueueInitializer objects for Dagger by resolving the IxleBexApp provider on
 * every get() and passing the result to the constructor.
 */
package com.ixlebex.android.init;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PGFPushQueueInitializer_Factory
    implements Factory<PGFPushQueueInitializer> {
  private final Provider<IxleBexApp> ixleBexAppProvider;

  public PGFPushQueueInitializer_Factory(Provider<IxleBexApp> ixleBexAppProvider) {
    this.ixleBexAppProvider = ixleBexAppProvider;
  }

  @Override
  public PGFPushQueueInitializer get() {
    return newInstance(ixleBexAppProvider.get());
  }

  /**
   * Unlike the no-argument factories, create() allocates a new factory on every call instead of
   * reusing a shared one, because each factory wraps its own provider.
   */
  public static PGFPushQueueInitializer_Factory create(
      Provider<IxleBexApp> ixleBexAppProvider) {
    return new PGFPushQueueInitializer_Factory(ixleBexAppProvider);
  }

  /**
   * Static entry point that skips the providers, for callers already holding a IxleBexApp.
   */
  public static PGFPushQueueInitializer newInstance(IxleBexApp ixleBexApp) {
    return new PGFPushQueueInitializer(ixleBexApp);
  }
}
