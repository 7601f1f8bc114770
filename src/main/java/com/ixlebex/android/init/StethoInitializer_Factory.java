/*
 * Produces StethoInitializer objects for Dagger from a Context provider and a Boolean flag
 * provider, both resolved on every get().
 */
package com.ixlebex.android.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StethoInitializer_Factory implements Factory<StethoInitializer> {
  private final Provider<Context> contextProvider;

  /**
   * The flag is boxed so it can come through a Provider, and it is unboxed when passed to
   * newInstance.
   */
  private final Provider<Boolean> isNonRobolectricNonReleaseProvider;

  public StethoInitializer_Factory(Provider<Context> contextProvider,
      Provider<Boolean> isNonRobolectricNonReleaseProvider) {
    this.contextProvider = contextProvider;
    this.isNonRobolectricNonReleaseProvider = isNonRobolectricNonReleaseProvider;
  }

  @Override
  public StethoInitializer get() {
    // If the flag provider returned null, unboxing it into the boolean parameter would throw a
    // NullPointerException before any initializer is constructed.
    return newInstance(contextProvider.get(), isNonRobolectricNonReleaseProvider.get());
  }

  public static StethoInitializer_Factory create(Provider<Context> contextProvider,
      Provider<Boolean> isNonRobolectricNonReleaseProvider) {
    return new StethoInitializer_Factory(contextProvider, isNonRobolectricNonReleaseProvider);
  }

  public static StethoInitializer newInstance(Context context,
      boolean isNonRobolectricNonRelease) {
    return new StethoInitializer(context, isNonRobolectricNonRelease);
  }
}
