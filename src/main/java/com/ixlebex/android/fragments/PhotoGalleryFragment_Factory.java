/*
 * Implements Dagger's Factory for PhotoGalleryFragment, the same way for seventeen dependencies.
 * The constructor and create() keep one Provider per fragment constructor parameter without
 * resolving any. get() reads each provider once, in parameter order, and hands the values to
 * newInstance, which calls the fragment constructor. A new fragment comes back from every get().
 * Several dependencies are factory types such as SearchViewModel.Factory and
 * BatchSelectActionModeHost.Factory, so the fragment gets the means to build those objects and not
 * the objects themselves.
 */
package com.ixlebex.android.fragments;

import android.app.Application;

import com.ixlebex.android.analytics.PhotoGalleryAnalytics;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.core.search.SearchViewModel;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.features.issues.log.BatchSelectActionModeHost;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.photogallery.PhotoGalleryController;
import com.ixlebex.android.photos.photogallery.PhotoGalleryFilterMobius;
import com.ixlebex.android.photos.photogallery.PhotoGalleryMobius;
import com.ixlebex.android.photos.photogallery.PhotoGalleryPaginatedController;
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents;
import com.ixlebex.android.photos.references.ProjectPhotoReferencesEffectsHandler;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds seventeen providers and no other state, so one factory can serve any number of get()
 * calls.
 */
public final class PhotoGalleryFragment_Factory implements Factory<PhotoGalleryFragment> {
  /**
   * Supplies the ProjectUid passed first to the fragment constructor; each fragment keeps the uid
   * read at its own get().
   */
  private final Provider<ProjectUid> projectUidProvider;

  /**
   * Supplies the Application object passed as the second constructor argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the non-paginated controller; the next field supplies the paginated one, and the
   * fragment receives both.
   */
  private final Provider<PhotoGalleryController> controllerProvider;

  private final Provider<PhotoGalleryPaginatedController> paginatedControllerProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  /**
   * Supplies the presenter events for photo reference progress, passed sixth.
   */
  private final Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider;

  /**
   * Supplies a factory for SearchViewModel, not a built view model.
   */
  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  private final Provider<ProjectPhotoReferencesEffectsHandler> projectPhotoReferencesEffectsHandlerProvider;

  /**
   * Its type is PhotoGalleryMobius.FactoryFactory although the field name says Factory; get()
   * passes it as the fragment's photoGalleryMobiusFactory.
   */
  private final Provider<PhotoGalleryMobius.FactoryFactory> photoGalleryMobiusFactoryProvider;

  /**
   * Same factory type that PhotoGalleryFilterFragment_Factory also requires.
   */
  private final Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider;

  private final Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider;

  /**
   * Supplies a factory for BatchSelectActionModeHost, passed twelfth.
   */
  private final Provider<BatchSelectActionModeHost.Factory> batchSelectActionModeHostFactoryProvider;

  /**
   * Supplies the ProjectAnalyticsFacade, passed alongside the separate PhotoGalleryAnalytics from
   * the field above.
   */
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  /**
   * NetworkState is read once per get(), so the fragment holds whichever object the provider
   * returned at construction.
   */
  private final Provider<NetworkState> networkStateProvider;

  /**
   * Supplies a factory for InProjectSyncMenuIconPresenter, not a built presenter.
   */
  private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * Only stores the providers; none is called until get(), so building the factory resolves no
   * dependency.
   */
  public PhotoGalleryFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<Application> applicationProvider,
      Provider<PhotoGalleryController> controllerProvider,
      Provider<PhotoGalleryPaginatedController> paginatedControllerProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ProjectPhotoReferencesEffectsHandler> projectPhotoReferencesEffectsHandlerProvider,
      Provider<PhotoGalleryMobius.FactoryFactory> photoGalleryMobiusFactoryProvider,
      Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider,
      Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider,
      Provider<BatchSelectActionModeHost.Factory> batchSelectActionModeHostFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.applicationProvider = applicationProvider;
    this.controllerProvider = controllerProvider;
    this.paginatedControllerProvider = paginatedControllerProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.photoReferencesProgressPresenterEventsProvider = photoReferencesProgressPresenterEventsProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.projectPhotoReferencesEffectsHandlerProvider = projectPhotoReferencesEffectsHandlerProvider;
    this.photoGalleryMobiusFactoryProvider = photoGalleryMobiusFactoryProvider;
    this.photoGalleryFilterMobiusFactoryProvider = photoGalleryFilterMobiusFactoryProvider;
    this.photoGalleryAnalyticsProvider = photoGalleryAnalyticsProvider;
    this.batchSelectActionModeHostFactoryProvider = batchSelectActionModeHostFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkStateProvider = networkStateProvider;
    this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public PhotoGalleryFragment get() {
    // Reads every provider exactly once per call, in the fragment constructor's parameter order.
    // Reordering these calls without reordering the constructor would pass values of the wrong
    // type and fail to compile.
    return newInstance(projectUidProvider.get(), applicationProvider.get(), controllerProvider.get(), paginatedControllerProvider.get(), imageRequestHandlerProvider.get(), photoReferencesProgressPresenterEventsProvider.get(), searchViewModelFactoryProvider.get(), projectPhotoReferencesEffectsHandlerProvider.get(), photoGalleryMobiusFactoryProvider.get(), photoGalleryFilterMobiusFactoryProvider.get(), photoGalleryAnalyticsProvider.get(), batchSelectActionModeHostFactoryProvider.get(), analyticsProvider.get(), networkStateProvider.get(), inProjectSyncMenuIconPresenterFactoryProvider.get(), projectModeProvider.get(), projectFlagsProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory; it adds nothing beyond the
   * constructor.
   */
  public static PhotoGalleryFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<Application> applicationProvider,
      Provider<PhotoGalleryController> controllerProvider,
      Provider<PhotoGalleryPaginatedController> paginatedControllerProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<ProjectPhotoReferencesEffectsHandler> projectPhotoReferencesEffectsHandlerProvider,
      Provider<PhotoGalleryMobius.FactoryFactory> photoGalleryMobiusFactoryProvider,
      Provider<PhotoGalleryFilterMobius.Factory> photoGalleryFilterMobiusFactoryProvider,
      Provider<PhotoGalleryAnalytics> photoGalleryAnalyticsProvider,
      Provider<BatchSelectActionModeHost.Factory> batchSelectActionModeHostFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    return new PhotoGalleryFragment_Factory(projectUidProvider, applicationProvider, controllerProvider, paginatedControllerProvider, imageRequestHandlerProvider, photoReferencesProgressPresenterEventsProvider, searchViewModelFactoryProvider, projectPhotoReferencesEffectsHandlerProvider, photoGalleryMobiusFactoryProvider, photoGalleryFilterMobiusFactoryProvider, photoGalleryAnalyticsProvider, batchSelectActionModeHostFactoryProvider, analyticsProvider, networkStateProvider, inProjectSyncMenuIconPresenterFactoryProvider, projectModeProvider, projectFlagsProvider);
  }

  /**
   * Takes already-resolved values and forwards them unchanged, so a fragment can be built without
   * providers.
   */
  public static PhotoGalleryFragment newInstance(ProjectUid projectUid, Application application,
      PhotoGalleryController controller, PhotoGalleryPaginatedController paginatedController,
      ImageRequestHandler imageRequestHandler,
      PhotoReferencesProgressPresenterEvents photoReferencesProgressPresenterEvents,
      SearchViewModel.Factory searchViewModelFactory,
      ProjectPhotoReferencesEffectsHandler projectPhotoReferencesEffectsHandler,
      PhotoGalleryMobius.FactoryFactory photoGalleryMobiusFactory,
      PhotoGalleryFilterMobius.Factory photoGalleryFilterMobiusFactory,
      PhotoGalleryAnalytics photoGalleryAnalytics,
      BatchSelectActionModeHost.Factory batchSelectActionModeHostFactory,
      ProjectAnalyticsFacade analytics, NetworkState networkState,
      InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory,
      ProjectMode projectMode, ProjectFlags projectFlags) {
    // Calls the constructor directly, so every call yields a new PhotoGalleryFragment.
    return new PhotoGalleryFragment(projectUid, application, controller, paginatedController, imageRequestHandler, photoReferencesProgressPresenterEvents, searchViewModelFactory, projectPhotoReferencesEffectsHandler, photoGalleryMobiusFactory, photoGalleryFilterMobiusFactory, photoGalleryAnalytics, batchSelectActionModeHostFactory, analytics, networkState, inProjectSyncMenuIconPresenterFactory, projectMode, projectFlags);
  }
}
