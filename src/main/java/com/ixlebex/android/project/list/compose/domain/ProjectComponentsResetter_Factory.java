/*
 * Builds a ProjectComponentsResetter for Dagger from an Android Context alone. get() fetches the
 * Context from its provider on every call and passes it to newInstance(), so each call returns a
 * new resetter holding whatever Context is bound.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectComponentsResetter_Factory implements Factory<ProjectComponentsResetter> {
  private final Provider<Context> contextProvider;

  public ProjectComponentsResetter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectComponentsResetter get() {
    return newInstance(contextProvider.get());
  }

  public static ProjectComponentsResetter_Factory create(Provider<Context> contextProvider) {
    return new ProjectComponentsResetter_Factory(contextProvider);
  }

  public static ProjectComponentsResetter newInstance(Context context) {
    return new ProjectComponentsResetter(context);
  }
}
