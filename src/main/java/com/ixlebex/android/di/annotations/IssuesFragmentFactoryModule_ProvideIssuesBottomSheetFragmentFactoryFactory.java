/*
 * Builds an IssuesFragmentFactory for Dagger from a ProjectUid and a DaggerFragmentFactory, and
 * leaves the construction itself to IssuesFragmentFactoryModule.INSTANCE. get() asks both
 * providers each time it runs, then routes through the static provide method. Callers that already
 * hold both values can call that method directly.
 */
package com.ixlebex.android.di.annotations;

import com.ixlebex.android.annotations.views.IssuesFragmentFactory;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IssuesFragmentFactoryModule_ProvideIssuesBottomSheetFragmentFactoryFactory implements Factory<IssuesFragmentFactory> {
  // On every get() this provider is asked before the fragment factory provider, because Java
  // evaluates arguments left to right.
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<DaggerFragmentFactory> fragmentFactoryProvider;

  public IssuesFragmentFactoryModule_ProvideIssuesBottomSheetFragmentFactoryFactory(
      Provider<ProjectUid> projectUidProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  @Override
  public IssuesFragmentFactory get() {
    return provideIssuesBottomSheetFragmentFactory(projectUidProvider.get(), fragmentFactoryProvider.get());
  }

  // Returns a new instance per call, unlike the no-argument factories, because it must hold these
  // two providers.
  public static IssuesFragmentFactoryModule_ProvideIssuesBottomSheetFragmentFactoryFactory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider) {
    return new IssuesFragmentFactoryModule_ProvideIssuesBottomSheetFragmentFactoryFactory(projectUidProvider, fragmentFactoryProvider);
  }

  public static IssuesFragmentFactory provideIssuesBottomSheetFragmentFactory(
      ProjectUid projectUid, DaggerFragmentFactory fragmentFactory) {
    // A null from the module becomes a NullPointerException here instead of being passed on as a
    // null factory.
    return Preconditions.checkNotNullFromProvides(IssuesFragmentFactoryModule.INSTANCE.provideIssuesBottomSheetFragmentFactory(projectUid, fragmentFactory));
  }
}
