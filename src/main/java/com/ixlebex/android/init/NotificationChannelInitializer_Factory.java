/*
 * Builds NotificationChannelInitializer objects for Dagger from a Context provider; get() resolves
 * the Context and passes it to newInstance.
 */
package com.ixlebex.android.init;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannelInitializer_Factory
    implements Factory<NotificationChannelInitializer> {
  private final Provider<Context> contextProvider;

  public NotificationChannelInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelInitializer get() {
    // Nothing is cached here: two get() calls yield two distinct initializers, each holding
    // whatever Context the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static NotificationChannelInitializer_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationChannelInitializer_Factory(contextProvider);
  }

  public static NotificationChannelInitializer newInstance(Context context) {
    return new NotificationChannelInitializer(context);
  }
}
