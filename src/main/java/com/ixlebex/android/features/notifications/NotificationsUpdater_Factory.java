/*
 * Builds NotificationsUpdater instances for Dagger. The three Provider fields are stored at
 * construction. Each get() call pulls a value from every provider and passes them to newInstance
 * in the order context, coroutine dispatcher, analytics. create() is the static way to wrap the
 * providers. newInstance() builds an updater from values that are already resolved, without going
 * through providers.
 */
package com.ixlebex.android.features.notifications;

import android.content.Context;

import com.ixlebex.android.analytics.NotificationAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationsUpdater_Factory implements Factory<NotificationsUpdater> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<NotificationAnalytics> notificationAnalyticsProvider;

  public NotificationsUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NotificationAnalytics> notificationAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.notificationAnalyticsProvider = notificationAnalyticsProvider;
  }

  @Override
  public NotificationsUpdater get() {
    // Providers are asked on every call, so whether two updaters share a dispatcher or analytics
    // object depends on each provider's scoping, not on this factory.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), notificationAnalyticsProvider.get());
  }

  public static NotificationsUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<NotificationAnalytics> notificationAnalyticsProvider) {
    return new NotificationsUpdater_Factory(contextProvider, coroutineDispatcherProvider, notificationAnalyticsProvider);
  }

  public static NotificationsUpdater newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher, NotificationAnalytics notificationAnalytics) {
    return new NotificationsUpdater(context, coroutineDispatcher, notificationAnalytics);
  }
}
