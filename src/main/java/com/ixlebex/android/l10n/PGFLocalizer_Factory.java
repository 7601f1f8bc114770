/*
 * Dagger factory that builds a PGFLocalizer from the Context its provider supplies, either through
 * get or directly through newInstance.
 */
package com.ixlebex.android.l10n;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PGFLocalizer_Factory implements Factory<PGFLocalizer> {
  private final Provider<Context> contextProvider;

  public PGFLocalizer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PGFLocalizer get() {
    // The provider is asked for a Context on every call, and every call builds a new PGFLocalizer,
    // so nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static PGFLocalizer_Factory create(Provider<Context> contextProvider) {
    return new PGFLocalizer_Factory(contextProvider);
  }

  public static PGFLocalizer newInstance(Context context) {
    return new PGFLocalizer(context);
  }
}
