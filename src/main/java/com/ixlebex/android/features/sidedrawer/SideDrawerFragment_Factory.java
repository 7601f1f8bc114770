/*
 * Builds SideDrawerFragment instances for dependency injection. Fifteen providers are captured
 * once at construction, and each get() call reads every one of them and passes the results, in a
 * fixed order, to newInstance, which calls the fragment's constructor. create() is a static
 * shortcut for the constructor, and newInstance lets callers that already hold the dependencies
 * build the fragment without providers. The parameter order is the same in the constructor,
 * create, newInstance and the SideDrawerFragment constructor, so adding or reordering a dependency
 * means changing all four together.
 */
package com.ixlebex.android.features.sidedrawer;

import coil.ImageLoader;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.controllers.project.ProjectViewModel;
import com.ixlebex.android.controllers.user.UserViewModel;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.features.whatsnew.WhatsNewAnalytics;
import com.ixlebex.android.features.whatsnew.contentful.ContentfulRepository;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the injection graph can treat it as a Provider of
 * SideDrawerFragment and ask it for a new fragment each time.
 */
public final class SideDrawerFragment_Factory implements Factory<SideDrawerFragment>
{
	/**
	 * Each field holds a provider rather than a value, so nothing is resolved until get() runs; a
	 * provider backed by a scoped binding may return the same object on every call, and an
	 * unscoped one a fresh object.
	 */
	private final Provider<ProjectUid> projectUidProvider;
	private final Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider;
	private final Provider<ProjectAnalyticsFacade> projectAnalyticsProvider;
	private final Provider<ProjectMode> projectModeProvider;
	private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;
	private final Provider<UserRepository> userRepositoryProvider;
	private final Provider<CurrentUserRepository> currentUserProvider;
	private final Provider<UserAccountRepository> userAccountRepositoryProvider;
	private final Provider<ContentfulRepository> contentfulRepositoryProvider;
	private final Provider<ProjectRepository> projectRepositoryProvider;
	private final Provider<UserUid> userUidProvider;
	private final Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider;
	private final Provider<IxleBexApp> appProvider;
	private final Provider<ImageLoader> imageLoaderProvider;
	private final Provider<Scheduler> uiSchedulerProvider;

	/**
	 * Only stores the providers; no provider is called here, so building the factory costs nothing
	 * and cannot fail on a missing dependency until get() is called.
	 */
	public SideDrawerFragment_Factory(Provider<ProjectUid> projectUidProvider,
			Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
			Provider<ProjectAnalyticsFacade> projectAnalyticsProvider,
			Provider<ProjectMode> projectModeProvider,
			Provider<UserViewModel.Factory> userViewModelFactoryProvider,
			Provider<UserRepository> userRepositoryProvider,
			Provider<CurrentUserRepository> currentUserProvider,
			Provider<UserAccountRepository> userAccountRepositoryProvider,
			Provider<ContentfulRepository> contentfulRepositoryProvider,
			Provider<ProjectRepository> projectRepositoryProvider,
			Provider<UserUid> userUidProvider, Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider,
			Provider<IxleBexApp> appProvider, Provider<ImageLoader> imageLoaderProvider,
			Provider<Scheduler> uiSchedulerProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectViewModelFactoryProvider = projectViewModelFactoryProvider;
    this.projectAnalyticsProvider = projectAnalyticsProvider;
    this.projectModeProvider = projectModeProvider;
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.currentUserProvider = currentUserProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.contentfulRepositoryProvider = contentfulRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.userUidProvider = userUidProvider;
    this.whatsNewAnalyticsProvider = whatsNewAnalyticsProvider;
    this.appProvider = appProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
	public SideDrawerFragment get() {
		// Calls every provider exactly once per fragment, left to right in constructor order; if
		// any provider throws, no fragment is created.
		return newInstance(projectUidProvider.get(), projectViewModelFactoryProvider.get(), projectAnalyticsProvider.get(), projectModeProvider.get(), userViewModelFactoryProvider.get(), userRepositoryProvider.get(), currentUserProvider.get(), userAccountRepositoryProvider.get(), contentfulRepositoryProvider.get(), projectRepositoryProvider.get(), userUidProvider.get(), whatsNewAnalyticsProvider.get(), appProvider.get(), imageLoaderProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same fifteen providers in the same order.
   */
  public static SideDrawerFragment_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CurrentUserRepository> currentUserProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ContentfulRepository> contentfulRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<UserUid> userUidProvider, Provider<WhatsNewAnalytics> whatsNewAnalyticsProvider,
      Provider<IxleBexApp> appProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SideDrawerFragment_Factory (projectUidProvider, projectViewModelFactoryProvider, projectAnalyticsProvider, projectModeProvider, userViewModelFactoryProvider, userRepositoryProvider, currentUserProvider, userAccountRepositoryProvider, contentfulRepositoryProvider, projectRepositoryProvider, userUidProvider, whatsNewAnalyticsProvider, appProvider, imageLoaderProvider, uiSchedulerProvider);
  }

  /**
   * Takes already resolved values, so code outside the injection graph can build the fragment
   * directly by passing the same fifteen arguments in this order.
   */
  public static SideDrawerFragment newInstance(ProjectUid projectUid,
			ProjectViewModel.Factory projectViewModelFactory,
			ProjectAnalyticsFacade projectAnalytics, ProjectMode projectMode,
			UserViewModel.Factory userViewModelFactory, UserRepository userRepository,
			CurrentUserRepository currentUserRepository,
			UserAccountRepository userAccountRepository,
			ContentfulRepository contentfulRepository, ProjectRepository projectRepository,
			UserUid userUid, WhatsNewAnalytics whatsNewAnalytics, IxleBexApp app,
			ImageLoader imageLoader, Scheduler uiScheduler) {
    // Hands the arguments to the fragment's constructor unchanged and in the same order; swapping
    // two parameters of the same type, such as the two view-model factories, would still compile,
    // so the order must be checked by hand.
    return new SideDrawerFragment(projectUid, projectViewModelFactory, projectAnalytics, projectMode, userViewModelFactory, userRepository, currentUserRepository, userAccountRepository, contentfulRepository, projectRepository, userUid, whatsNewAnalytics, app, imageLoader, uiScheduler);
  }
}
