/*
 * Implements Dagger's Factory for PhotoGalleryFilterFragment, with one Provider for each
 * constructor argument. The constructor and create() only store providers. Each get() pulls one
 * value from every provider and passes them to newInstance, which calls the fragment constructor.
 * The providers are read in a fixed order that must match the constructor's parameter order, and
 * every get() builds a new fragment.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.photos.photogallery.PhotoGalleryFilterMobius;
import com.ixlebex.android.photos.tags.PhotoTagsSearchFragmentEvents;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Holds twelve providers, one per fragment constructor parameter, and no other state.
 */
public final class PhotoGalleryFilterFragment_Factory implements Factory<PhotoGalleryFilterFragment> {
  /**
   * Supplies the value passed as the fragment's currentUserId, the first constructor argument.
   */
  private final Provider<UserUid> currentUserIdProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<FilterSheetViewDao> filterSheetViewDaoProvider;

  /**
   * Supplies a factory object rather than a built Mobius instance, so the fragment decides when to
   * build it.
   */
  private final Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider;

  private final Provider<PhotoTagsSearchFragmentEvents> photoTagsSearchEventsProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  /**
   * Supplies the Scheduler handed to the fragment as uiScheduler; it is read once per get(), so
   * each fragment keeps the scheduler it was built with.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  /**
   * Supplies the value passed as locationPickerEvents; the field name differs from the parameter
   * name, but only the position in the call matters.
   */
  private final Provider<NestedElementsPickerEvents> locationPickerEventProvider;

  /**
   * Boxed Boolean that is unboxed into newInstance's boolean parameter. A null from this provider
   * would throw NullPointerException in get().
   */
  private final Provider<Boolean> arePhotoTagsEnabledProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is resolved until get().
   */
  public PhotoGalleryFilterFragment_Factory(Provider<UserUid> currentUserIdProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<FilterSheetViewDao> filterSheetViewDaoProvider,
      Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider,
      Provider<PhotoTagsSearchFragmentEvents> photoTagsSearchEventsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    this.currentUserIdProvider = currentUserIdProvider;
    this.projectUidProvider = projectUidProvider;
    this.filterSheetViewDaoProvider = filterSheetViewDaoProvider;
    this.photoGalleryFilterMobiusFactoryProvider = photoGalleryFilterMobiusFactoryProvider;
    this.photoTagsSearchEventsProvider = photoTagsSearchEventsProvider;
    this.analyticsProvider = analyticsProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.locationPickerEventProvider = locationPickerEventProvider;
    this.arePhotoTagsEnabledProvider = arePhotoTagsEnabledProvider;
  }

  @Override
  public PhotoGalleryFilterFragment get() {
    // Calls each provider exactly once per call, in parameter order. Whether repeated calls return
    // the same objects depends on how each provider is bound, but the fragment itself is always
    // new.
    return newInstance(currentUserIdProvider.get(), projectUidProvider.get(), filterSheetViewDaoProvider.get(), photoGalleryFilterMobiusFactoryProvider.get(), photoTagsSearchEventsProvider.get(), analyticsProvider.get(), uiSchedulerProvider.get(), projectModeProvider.get(), projectFlagsProvider.get(), locationRepositoryProvider.get(), locationPickerEventProvider.get(), arePhotoTagsEnabledProvider.get());
  }

  /**
   * Static entry point that wraps the twelve providers in a new factory; it adds nothing beyond
   * the constructor.
   */
  public static PhotoGalleryFilterFragment_Factory create(
      Provider<UserUid> currentUserIdProvider, Provider<ProjectUid> projectUidProvider,
      Provider<FilterSheetViewDao> filterSheetViewDaoProvider,
      Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider,
      Provider<PhotoTagsSearchFragmentEvents> photoTagsSearchEventsProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    return new PhotoGalleryFilterFragment_Factory(currentUserIdProvider, projectUidProvider, filterSheetViewDaoProvider, photoGalleryFilterMobiusFactoryProvider, photoTagsSearchEventsProvider, analyticsProvider, uiSchedulerProvider, projectModeProvider, projectFlagsProvider, locationRepositoryProvider, locationPickerEventProvider, arePhotoTagsEnabledProvider);
  }

  /**
   * Takes already-resolved values, so a fragment can be built without any providers.
   * arePhotoTagsEnabled is a primitive here, so null is impossible at this point.
   */
  public static PhotoGalleryFilterFragment newInstance(UserUid currentUserId, ProjectUid projectUid,
      FilterSheetViewDao filterSheetViewDao, PhotoGalleryFilterMobius.Factory photoGalleryFilterMobiusFactory,
      PhotoTagsSearchFragmentEvents photoTagsSearchEvents, ProjectAnalyticsFacade analytics,
      Scheduler uiScheduler, ProjectMode projectMode, ProjectFlags projectFlags,
      GGLocationRepository locationRepository, NestedElementsPickerEvents locationPickerEvents,
      boolean arePhotoTagsEnabled) {
    return new PhotoGalleryFilterFragment(currentUserId, projectUid, filterSheetViewDao, photoGalleryFilterMobiusFactory, photoTagsSearchEvents, analytics, uiScheduler, projectMode, projectFlags, locationRepository, locationPickerEvents, arePhotoTagsEnabled);
  }
}
