/*
 * Fills three fields of a SyncErrorActivity that the activity does not set itself: a fragment
 * factory, a project repository and an analytics facade. injectMembers resolves each provider and
 * writes it straight into the activity's field. Each field also has a static setter that can be
 * called on its own.
 */
package com.ixlebex.android.push;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.domain.repository.ProjectRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncErrorActivity_MembersInjector implements MembersInjector<SyncErrorActivity> {
  // Providers are resolved on every injectMembers call, so injecting two activities may give them
  // different instances unless a binding is scoped.
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  public SyncErrorActivity_MembersInjector(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AnalyticsFacade> analyticsProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SyncErrorActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AnalyticsFacade> analyticsProvider) {
    return new SyncErrorActivity_MembersInjector(daggerFragmentFactoryProvider, projectRepositoryProvider, analyticsProvider);
  }

  // Fields are set in the order fragment factory, repository, analytics; the activity's fields
  // stay null until this runs, so it has to finish before any code reads them.
  @Override
  public void injectMembers(SyncErrorActivity instance) {
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Writes the field directly, so the field must not be private; the annotation records which
  // field this method sets.
  @InjectedFieldSignature("com.ixlebex.android.push.SyncErrorActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(SyncErrorActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.push.SyncErrorActivity.projectRepository")
  public static void injectProjectRepository(SyncErrorActivity instance,
      ProjectRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.push.SyncErrorActivity.analytics")
  public static void injectAnalytics(SyncErrorActivity instance, AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }
}
