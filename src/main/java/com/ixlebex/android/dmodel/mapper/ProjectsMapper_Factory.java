/*
 * Builds ProjectsMapper instances for dependency injection. get() takes a Context from the
 * provider on each call and returns a new mapper, with no caching; newInstance builds one directly
 * from a Context.
 */
package com.ixlebex.android.dmodel.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectsMapper_Factory implements Factory<ProjectsMapper> {
  private final Provider<Context> contextProvider;

  public ProjectsMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectsMapper get() {
    return newInstance(contextProvider.get());
  }

  public static ProjectsMapper_Factory create(Provider<Context> contextProvider) {
    return new ProjectsMapper_Factory(contextProvider);
  }

  public static ProjectsMapper newInstance(Context context) {
    return new ProjectsMapper(context);
  }
}
