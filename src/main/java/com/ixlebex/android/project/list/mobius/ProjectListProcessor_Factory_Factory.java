/*
 * Builds ProjectListProcessor.Factory objects from five providers: the project repository, the
 * user account repository, trial analytics, project analytics and BrdRunState. Each get call
 * resolves all five and passes them to newInstance in declaration order, which calls the
 * ProjectListProcessor.Factory constructor; create only stores the providers. Nothing is cached,
 * so every get yields a new factory built from whatever the bindings return.
 */
package com.ixlebex.android.project.list.mobius;

import com.ixlebex.android.analytics.ProjectAnalytics;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.features.accountexpiration.TrialAnalytics;
import com.ixlebex.android.helpers.UserAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListProcessor_Factory_Factory implements Factory<ProjectListProcessor.Factory> {
  private final Provider<ProjectRepository> repositoryProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<TrialAnalytics> trialAnalyticsProvider;

  private final Provider<ProjectAnalytics> projectAnalyticsProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  public ProjectListProcessor_Factory_Factory(Provider<ProjectRepository> repositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<TrialAnalytics> trialAnalyticsProvider,
      Provider<ProjectAnalytics> projectAnalyticsProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.trialAnalyticsProvider = trialAnalyticsProvider;
    this.projectAnalyticsProvider = projectAnalyticsProvider;
    this.brdRunStateProvider = brdRunStateProvider;
  }

  /**
   * Resolution order is repository, user accounts, trial analytics, project analytics, then
   * BrdRunState; if one provider throws, the ones after it are never called.
   */
  @Override
  public ProjectListProcessor.Factory get() {
    return newInstance(repositoryProvider.get(), userAccountRepositoryProvider.get(), trialAnalyticsProvider.get(), projectAnalyticsProvider.get(), brdRunStateProvider.get());
  }

  /**
   * Unlike get, this resolves nothing and only wraps the five providers in a new factory.
   */
  public static ProjectListProcessor_Factory_Factory create(
      Provider<ProjectRepository> repositoryProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<TrialAnalytics> trialAnalyticsProvider,
      Provider<ProjectAnalytics> projectAnalyticsProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    return new ProjectListProcessor_Factory_Factory(repositoryProvider, userAccountRepositoryProvider, trialAnalyticsProvider, projectAnalyticsProvider, brdRunStateProvider);
  }

  /**
   * Lets a caller that already has all five values build the processor factory directly, skipping
   * the providers.
   */
  public static ProjectListProcessor.Factory newInstance(ProjectRepository repository,
      UserAccountRepository userAccountRepository, TrialAnalytics trialAnalytics,
      ProjectAnalytics projectAnalytics, BrdRunState brdRunState) {
    return new ProjectListProcessor.Factory(repository, userAccountRepository, trialAnalytics, projectAnalytics, brdRunState);
  }
}
