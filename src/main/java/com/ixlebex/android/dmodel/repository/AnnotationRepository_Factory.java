/*
 * Dagger factory that builds an AnnotationRepository from a Context provider: each get() asks the
 * provider for a Context and passes it to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.dmodel.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationRepository_Factory implements Factory<AnnotationRepository> {
  private final Provider<Context> contextProvider;

  public AnnotationRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnnotationRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AnnotationRepository_Factory create(Provider<Context> contextProvider) {
    return new AnnotationRepository_Factory(contextProvider);
  }

  public static AnnotationRepository newInstance(Context context) {
    return new AnnotationRepository(context);
  }
}
