/*
 * Supplies IssueLogUpdater instances for Dagger by passing a Context, a coroutine dispatcher and
 * an IssueLogAnnotationMapper to the updater's constructor. Each get() resolves the three
 * providers in that order and returns a new updater; the class stores nothing but the providers.
 */
package com.ixlebex.android.features.issues;

import android.content.Context;

import com.ixlebex.android.features.issues.dmodel.IssueLogAnnotationMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IssueLogUpdater_Factory implements Factory<IssueLogUpdater> {
  private final Provider<Context> contextProvider;

  /**
   * The updater receives whichever dispatcher this provider returns, unchanged, so changing the
   * binding changes where the updater's coroutines run.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IssueLogAnnotationMapper> mapperProvider;

  public IssueLogUpdater_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IssueLogAnnotationMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IssueLogUpdater get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get(), mapperProvider.get());
  }

  public static IssueLogUpdater_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IssueLogAnnotationMapper> mapperProvider) {
    return new IssueLogUpdater_Factory(contextProvider, coroutineDispatcherProvider, mapperProvider);
  }

  /**
   * Builds the updater directly from resolved values, bypassing the providers.
   */
  public static IssueLogUpdater newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher, IssueLogAnnotationMapper mapper) {
    return new IssueLogUpdater(context, coroutineDispatcher, mapper);
  }
}
