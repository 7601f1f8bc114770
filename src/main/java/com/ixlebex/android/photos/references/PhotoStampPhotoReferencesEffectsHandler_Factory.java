/*
 * Supplies PhotoStampPhotoReferencesEffectsHandler objects from three providers: a
 * PhotoModelCreation, an AnnotationLinkedPhotoReferencesRepository and an RxJava Scheduler. All
 * three are resolved on each get() and passed to the handler's constructor through newInstance.
 */
package com.ixlebex.android.photos.references;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PhotoStampPhotoReferencesEffectsHandler_Factory implements Factory<PhotoStampPhotoReferencesEffectsHandler> {
  private final Provider<PhotoModelCreation> photoModelCreationProvider;

  /**
   * Despite the adder name, this field provides a repository, and newInstance receives its value
   * as annotationLinkedRepository.
   */
  private final Provider<AnnotationLinkedPhotoReferencesRepository> annotationLinkedAdderProvider;

  /**
   * The Scheduler this provider returns is passed to the handler unchanged, so the thread is set
   * by the binding that supplies it, not by this class.
   */
  private final Provider<Scheduler> bgSchedulerProvider;

  public PhotoStampPhotoReferencesEffectsHandler_Factory(
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<AnnotationLinkedPhotoReferencesRepository> annotationLinkedAdderProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    this.photoModelCreationProvider = photoModelCreationProvider;
    this.annotationLinkedAdderProvider = annotationLinkedAdderProvider;
    this.bgSchedulerProvider = bgSchedulerProvider;
  }

  @Override
  public PhotoStampPhotoReferencesEffectsHandler get() {
    // Builds a new handler on every call, querying the providers in argument order.
    return newInstance(photoModelCreationProvider.get(), annotationLinkedAdderProvider.get(), bgSchedulerProvider.get());
  }

  public static PhotoStampPhotoReferencesEffectsHandler_Factory create(
      Provider<PhotoModelCreation> photoModelCreationProvider,
      Provider<AnnotationLinkedPhotoReferencesRepository> annotationLinkedAdderProvider,
      Provider<Scheduler> bgSchedulerProvider) {
    return new PhotoStampPhotoReferencesEffectsHandler_Factory(photoModelCreationProvider, annotationLinkedAdderProvider, bgSchedulerProvider);
  }

  public static PhotoStampPhotoReferencesEffectsHandler newInstance(
      PhotoModelCreation photoModelCreation,
      AnnotationLinkedPhotoReferencesRepository annotationLinkedRepository, Scheduler bgScheduler) {
    return new PhotoStampPhotoReferencesEffectsHandler(photoModelCreation, annotationLinkedRepository, bgScheduler);
  }
}
