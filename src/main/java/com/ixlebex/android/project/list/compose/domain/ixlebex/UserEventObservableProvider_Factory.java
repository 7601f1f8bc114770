/*
 * Supplies UserEventObservableProvider from an Android Context and a Scheduler passed on as
 * dbScheduler. Each get() call resolves both, and newInstance hands them to the constructor. The
 * resulting object is one of the inputs that IxlebexProjectListItemStateProvider_Factory casts and
 * forwards.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserEventObservableProvider_Factory implements Factory<UserEventObservableProvider> {
  private final Provider contextProvider;

  private final Provider dbSchedulerProvider;

  public UserEventObservableProvider_Factory(Provider contextProvider,
      Provider dbSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public UserEventObservableProvider get() {
    // Context resolves first. A mismatched binding on either raw provider fails here with
    // ClassCastException, and each call builds a new instance.
    return newInstance((Context) contextProvider.get(), (Scheduler) dbSchedulerProvider.get());
  }

  public static UserEventObservableProvider_Factory create(Provider contextProvider,
      Provider dbSchedulerProvider) {
    return new UserEventObservableProvider_Factory(contextProvider, dbSchedulerProvider);
  }

  public static UserEventObservableProvider newInstance(Context context,
      Scheduler dbScheduler) {
    return new UserEventObservableProvider(context, dbScheduler);
  }
}
