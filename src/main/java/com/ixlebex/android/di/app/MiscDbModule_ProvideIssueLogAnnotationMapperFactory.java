/*
 * Produces an IssueLogAnnotationMapper from an Android Context: get() reads the context from
 * contextProvider and hands it to MiscDbModule.INSTANCE.provideIssueLogAnnotationMapper. The
 * factory holds only that provider, so every get() makes a fresh call with whatever context the
 * provider returns at that moment.
 */
package com.ixlebex.android.di.app;

import android.content.Context;

import com.ixlebex.android.features.issues.dmodel.IssueLogAnnotationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiscDbModule_ProvideIssueLogAnnotationMapperFactory implements Factory<IssueLogAnnotationMapper> {
  private final Provider<Context> contextProvider;

  public MiscDbModule_ProvideIssueLogAnnotationMapperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IssueLogAnnotationMapper get() {
    return provideIssueLogAnnotationMapper(contextProvider.get());
  }

  public static MiscDbModule_ProvideIssueLogAnnotationMapperFactory create(
      Provider<Context> contextProvider) {
    // Each create() builds a new factory bound to the given provider.
    return new MiscDbModule_ProvideIssueLogAnnotationMapperFactory(contextProvider);
  }

  public static IssueLogAnnotationMapper provideIssueLogAnnotationMapper(Context context) {
    // NullPointerException results if the module returns no mapper.
    return Preconditions.checkNotNullFromProvides(MiscDbModule.INSTANCE.provideIssueLogAnnotationMapper(context));
  }
}
