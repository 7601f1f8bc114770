/*
 * Supplies FileMobius.Factory, the nested factory type of FileMobius, by pulling six dependencies
 * from stored providers on each get call and passing them to newInstance, which calls the nested
 * constructor. Its FileProcessor and FileUpdater inputs are the types that FileProcessor_Factory
 * and FileUpdater_Factory in this package build, so this factory sits above that chain. The
 * constructor and create only keep the providers and resolve nothing.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FileMobius_Factory_Factory implements Factory<FileMobius.Factory> {
  private final Provider<FileProcessor> fileProcessorProvider;

  private final Provider<FileUpdater> updaterProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * Two providers share the Scheduler type, so the compiler cannot catch them being swapped. The
   * UI scheduler must stay fourth and the effects scheduler fifth in every call below.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public FileMobius_Factory_Factory(Provider<FileProcessor> fileProcessorProvider,
      Provider<FileUpdater> updaterProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.fileProcessorProvider = fileProcessorProvider;
    this.updaterProvider = updaterProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public FileMobius.Factory get() {
    // Each get returns a new FileMobius.Factory, with the six values fetched in the order of the
    // constructor's parameters.
    return newInstance(fileProcessorProvider.get(), updaterProvider.get(), localFlagsProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get(), projectUidProvider.get());
  }

  public static FileMobius_Factory_Factory create(Provider<FileProcessor> fileProcessorProvider,
      Provider<FileUpdater> updaterProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new FileMobius_Factory_Factory(fileProcessorProvider, updaterProvider, localFlagsProvider, uiSchedulerProvider, effectsSchedulerProvider, projectUidProvider);
  }

  public static FileMobius.Factory newInstance(FileProcessor fileProcessor, FileUpdater updater,
      LocalFlags localFlags, Scheduler uiScheduler, Scheduler effectsScheduler,
      ProjectUid projectUid) {
    return new FileMobius.Factory(fileProcessor, updater, localFlags, uiScheduler, effectsScheduler, projectUid);
  }
}
