/*
 * Creates UploadFileRecordMobius.Factory objects for dependency injection from three providers:
 * one record processor and two Scheduler providers. Each get call takes one value from every
 * provider and hands them to newInstance, which calls the Factory constructor.
 */
package com.ixlebex.android.files.upload.mobius;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UploadFileRecordMobius_Factory_Factory implements Factory<UploadFileRecordMobius.Factory> {
  private final Provider<UploadFileRecordProcessor> uploadFileRecordProcessorProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Both schedulers have the type Scheduler, so only argument position tells the UI scheduler from
   * the effects scheduler. Keep the order in the constructor, get, create and newInstance matched.
   */
  private final Provider<Scheduler> effectsSchedulerProvider;

  public UploadFileRecordMobius_Factory_Factory(
      Provider<UploadFileRecordProcessor> uploadFileRecordProcessorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.uploadFileRecordProcessorProvider = uploadFileRecordProcessorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public UploadFileRecordMobius.Factory get() {
    return newInstance(uploadFileRecordProcessorProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static UploadFileRecordMobius_Factory_Factory create(
      Provider<UploadFileRecordProcessor> uploadFileRecordProcessorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    return new UploadFileRecordMobius_Factory_Factory(uploadFileRecordProcessorProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  /**
   * The processor reaches the Factory as its effector argument.
   */
  public static UploadFileRecordMobius.Factory newInstance(UploadFileRecordProcessor effector,
      Scheduler uiScheduler, Scheduler effectsScheduler) {
    return new UploadFileRecordMobius.Factory(effector, uiScheduler, effectsScheduler);
  }
}
