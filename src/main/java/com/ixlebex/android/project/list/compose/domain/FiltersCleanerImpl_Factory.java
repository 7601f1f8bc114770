/*
 * Builds a FiltersCleanerImpl for Dagger from an Android Context. get() asks the provider for that
 * Context on every call, so which Context the cleaner ends up holding depends only on how Context
 * is bound.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersCleanerImpl_Factory implements Factory<FiltersCleanerImpl> {
  private final Provider<Context> contextProvider;

  public FiltersCleanerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FiltersCleanerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FiltersCleanerImpl_Factory create(Provider<Context> contextProvider) {
    return new FiltersCleanerImpl_Factory(contextProvider);
  }

  public static FiltersCleanerImpl newInstance(Context context) {
    return new FiltersCleanerImpl(context);
  }
}
