/*
 * Sets the four injected fields of PhotoBulkShareActivity from Dagger providers. injectMembers
 * asks each provider for a value in a fixed order (repository, preferences, background scheduler,
 * component provider) and assigns it straight to the activity's field. The static inject methods
 * let each field be set on its own. Because the fields are assigned directly, they must be visible
 * from this package.
 */
package com.ixlebex.android.photos.bulkUpload;

import com.ixlebex.android.di.environment.ProjectComponentProvider;
import com.ixlebex.android.domain.di.IoScheduler;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PhotoBulkShareActivity_MembersInjector implements MembersInjector<PhotoBulkShareActivity> {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Scheduler> bgSchedulerProvider;

  private final Provider<ProjectComponentProvider> projectComponentProvider;

  public PhotoBulkShareActivity_MembersInjector(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Scheduler> bgSchedulerProvider,
      Provider<ProjectComponentProvider> projectComponentProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
    this.projectComponentProvider = projectComponentProvider;
  }

  /**
   * This factory takes the same arguments as the constructor and neither caches nor wraps the
   * providers.
   */
  public static MembersInjector<PhotoBulkShareActivity> create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Scheduler> bgSchedulerProvider,
      Provider<ProjectComponentProvider> projectComponentProvider) {
    return new PhotoBulkShareActivity_MembersInjector(projectRepositoryProvider, preferencesProvider, bgSchedulerProvider, projectComponentProvider);
  }

  @Override
  public void injectMembers(PhotoBulkShareActivity instance) {
    // get is called on every injection, so whether activities share instances depends on how each
    // provider is scoped.
    injectProjectRepository(instance, projectRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectBgScheduler(instance, bgSchedulerProvider.get());
    injectProjectComponentProvider(instance, projectComponentProvider.get());
  }

  /**
   * The annotation records which activity field this method sets. The value is assigned without a
   * null check.
   */
  @InjectedFieldSignature("com.ixlebex.android.photos.bulkUpload.PhotoBulkShareActivity.projectRepository")
  public static void injectProjectRepository(PhotoBulkShareActivity instance,
      ProjectRepository projectRepository) {
    instance.projectRepository = projectRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.bulkUpload.PhotoBulkShareActivity.preferences")
  public static void injectPreferences(PhotoBulkShareActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.bulkUpload.PhotoBulkShareActivity.bgScheduler")
  @IoScheduler
  public static void injectBgScheduler(PhotoBulkShareActivity instance, Scheduler bgScheduler) {
    instance.bgScheduler = bgScheduler;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.bulkUpload.PhotoBulkShareActivity.projectComponentProvider")
  public static void injectProjectComponentProvider(PhotoBulkShareActivity instance,
      ProjectComponentProvider projectComponentProvider) {
    instance.projectComponentProvider = projectComponentProvider;
  }
}
