/*
 * Creates PGPhotoViewFragment instances from six providers: the user DAO, photo repository,
 * analytics, a Picasso image loader, a UI Scheduler and photo model utilities. The constructor or
 * create() stores the providers without calling them. get() resolves each one and passes the
 * values in order to newInstance, which runs the fragment constructor. Code that already has the
 * values can call newInstance itself.
 */
package com.ixlebex.android.photos.pg;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.dao.UserDao;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.photos.PhotoModelUtils;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PGPhotoViewFragment_Factory implements Factory<PGPhotoViewFragment> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * An RxJava Scheduler passed through as is. This class only forwards it and does not decide
   * which thread it runs on.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  public PGPhotoViewFragment_Factory(Provider<UserDao> userDaoProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Picasso> picassoProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<PhotoModelUtils> photoUtilsProvider) {
    this.userDaoProvider = userDaoProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.picassoProvider = picassoProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.photoUtilsProvider = photoUtilsProvider;
  }

  @Override
  public PGPhotoViewFragment get() {
    // Each call resolves all six providers and returns a new fragment. Sharing of any dependency
    // between fragments is decided by the provider that was supplied.
    return newInstance(userDaoProvider.get(), photoRepositoryProvider.get(), analyticsProvider.get(), picassoProvider.get(), uiSchedulerProvider.get(), photoUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor, same argument order.
   */
  public static PGPhotoViewFragment_Factory create(Provider<UserDao> userDaoProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<Picasso> picassoProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<PhotoModelUtils> photoUtilsProvider) {
    return new PGPhotoViewFragment_Factory(userDaoProvider, photoRepositoryProvider, analyticsProvider, picassoProvider, uiSchedulerProvider, photoUtilsProvider);
  }

  /**
   * Builds the fragment from ready values with no provider lookups; the order matches the
   * PGPhotoViewFragment constructor.
   */
  public static PGPhotoViewFragment newInstance(UserDao userDao,
      PhotoRepository photoRepository, ProjectAnalyticsFacade analytics, Picasso picasso,
      Scheduler uiScheduler, PhotoModelUtils photoUtils) {
    return new PGPhotoViewFragment(userDao, photoRepository, analytics, picasso, uiScheduler, photoUtils);
  }
}
