/*
 * Fills the injectable fields of a PhotoDetailActivity from twenty javax.inject providers that are
 * handed over once, at construction. The constructor, or the static create factory that wraps it,
 * only stores the providers. Each injectMembers call then asks every provider for a value and
 * writes it into the activity: first five values through BaseUserScopedActivity_MembersInjector
 * helpers, then fifteen through this class's own static setters. The setters are public and
 * static, so a single field can also be written without an injector instance. Apart from the
 * stored providers, nothing is kept between calls.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.core.util.TouchEventDispatcher;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.di.DbScheduler;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fragments.EditPhotoTitleEvents;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsEvents;
import com.ixlebex.android.photos.tags.PhotoTagsIconPresenter;
import com.ixlebex.android.photos.tags.PhotoTagsPresenter;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which fills an object that already exists; an Android
 * activity is created by the framework, so its dependencies arrive through fields rather than
 * through a constructor.
 */
public final class PhotoDetailActivity_MembersInjector implements MembersInjector<PhotoDetailActivity> {
  /**
   * Each provider field is final and set once in the constructor, so the sources cannot change
   * afterwards; get is only called inside injectMembers.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * The io, ui and db scheduler providers share the type Provider<Scheduler>, so only their
   * position in the argument list tells them apart. Swapping two of them still compiles but hands
   * the activity the wrong scheduler, for example the io scheduler where the ui one was meant.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<PhotoDetailsEvents> photoDetailsEventsProvider;

  private final Provider<ImageRequestHandler> imageRequestHandlerProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<PhotoTagsPresenter> photoTagsPresenterProvider;

  /**
   * This is a provider of a factory rather than of a presenter, so the activity's field receives a
   * PhotoTagsIconPresenter.Factory object.
   */
  private final Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider;

  private final Provider<TouchEventDispatcher> touchEventDispatcherProvider;

  private final Provider<RelationshipRepository> relationshipRepositoryProvider;

  private final Provider<EditPhotoTitleEvents> editPhotoTitleEventsProvider;

  private final Provider<Scheduler> dbSchedulerProvider;

  /**
   * Stores each argument as given, with no null check and no call to get, so no dependency is
   * created until injectMembers runs; a null provider only shows up then, as a
   * NullPointerException.
   */
  public PhotoDetailActivity_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<FileSystem> fileSystemProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<PhotoDetailsEvents> photoDetailsEventsProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<TagsRepository> tagsRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<RelationshipRepository> relationshipRepositoryProvider,
      Provider<EditPhotoTitleEvents> editPhotoTitleEventsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.photoDetailsEventsProvider = photoDetailsEventsProvider;
    this.imageRequestHandlerProvider = imageRequestHandlerProvider;
    this.projectModeProvider = projectModeProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.photoTagsPresenterProvider = photoTagsPresenterProvider;
    this.photoTagsIconPresenterFactoryProvider = photoTagsIconPresenterFactoryProvider;
    this.touchEventDispatcherProvider = touchEventDispatcherProvider;
    this.relationshipRepositoryProvider = relationshipRepositoryProvider;
    this.editPhotoTitleEventsProvider = editPhotoTitleEventsProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * Passes its twenty arguments straight to the constructor in the same order, so both parameter
   * lists must stay aligned; each call returns a new injector.
   */
  public static MembersInjector<PhotoDetailActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider, Provider<FileSystem> fileSystemProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<PhotoDetailsEvents> photoDetailsEventsProvider,
      Provider<ImageRequestHandler> imageRequestHandlerProvider,
      Provider<ProjectMode> projectModeProvider, Provider<TagsRepository> tagsRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<PhotoTagsIconPresenter.Factory> photoTagsIconPresenterFactoryProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<RelationshipRepository> relationshipRepositoryProvider,
      Provider<EditPhotoTitleEvents> editPhotoTitleEventsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new PhotoDetailActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, photoRepositoryProvider, analyticsProvider, fileSystemProvider, daggerFragmentFactoryProvider, photoDetailsEventsProvider, imageRequestHandlerProvider, projectModeProvider, tagsRepositoryProvider, localFlagsProvider, photoTagsPresenterProvider, photoTagsIconPresenterFactoryProvider, touchEventDispatcherProvider, relationshipRepositoryProvider, editPhotoTitleEventsProvider, dbSchedulerProvider);
  }

  /**
   * Calls get on all twenty providers at every invocation, so whether the activity receives a
   * fresh or a shared object depends on how each provider is scoped; injecting the same activity
   * twice overwrites every field again.
   */
  @Override
  public void injectMembers(PhotoDetailActivity instance) {
    // The first five values go through BaseUserScopedActivity_MembersInjector and are written
    // before any of this class's fields; if a provider throws, injection stops there and every
    // later field keeps its previous value.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // The remaining fifteen values are written by the static setters below, in the same order as
    // the constructor parameters.
    injectPhotoRepository(instance, photoRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFileSystem(instance, fileSystemProvider.get());
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectPhotoDetailsEvents(instance, photoDetailsEventsProvider.get());
    injectImageRequestHandler(instance, imageRequestHandlerProvider.get());
    // ProjectMode is read from its provider at injection time like every other value, so a
    // different value from the provider only reaches an activity that is injected again.
    injectProjectMode(instance, projectModeProvider.get());
    injectTagsRepository(instance, tagsRepositoryProvider.get());
    injectLocalFlags(instance, localFlagsProvider.get());
    injectPhotoTagsPresenter(instance, photoTagsPresenterProvider.get());
    injectPhotoTagsIconPresenterFactory(instance, photoTagsIconPresenterFactoryProvider.get());
    injectTouchEventDispatcher(instance, touchEventDispatcherProvider.get());
    injectRelationshipRepository(instance, relationshipRepositoryProvider.get());
    injectEditPhotoTitleEvents(instance, editPhotoTitleEventsProvider.get());
    // Last step of injection; once it returns, all twenty fields have been written and the
    // activity can use any of them.
    injectDbScheduler(instance, dbSchedulerProvider.get());
  }

  /**
   * Each setter is a plain field write; the InjectedFieldSignature string names the
   * PhotoDetailActivity field being assigned, here photoRepository.
   */
  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.photoRepository")
  public static void injectPhotoRepository(PhotoDetailActivity instance,
      PhotoRepository photoRepository) {
    // Writing the field directly requires it to be non-private and reachable from this package,
    // com.ixlebex.android.activities.
    instance.photoRepository = photoRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.analytics")
  public static void injectAnalytics(PhotoDetailActivity instance,
      ProjectAnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.fileSystem")
  public static void injectFileSystem(PhotoDetailActivity instance, FileSystem fileSystem) {
    instance.fileSystem = fileSystem;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(PhotoDetailActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.photoDetailsEvents")
  public static void injectPhotoDetailsEvents(PhotoDetailActivity instance,
      PhotoDetailsEvents photoDetailsEvents) {
    instance.photoDetailsEvents = photoDetailsEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.imageRequestHandler")
  public static void injectImageRequestHandler(PhotoDetailActivity instance,
      ImageRequestHandler imageRequestHandler) {
    instance.imageRequestHandler = imageRequestHandler;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.projectMode")
  public static void injectProjectMode(PhotoDetailActivity instance, ProjectMode projectMode) {
    instance.projectMode = projectMode;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.tagsRepository")
  public static void injectTagsRepository(PhotoDetailActivity instance,
      TagsRepository tagsRepository) {
    instance.tagsRepository = tagsRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.localFlags")
  public static void injectLocalFlags(PhotoDetailActivity instance, LocalFlags localFlags) {
    instance.localFlags = localFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.photoTagsPresenter")
  public static void injectPhotoTagsPresenter(PhotoDetailActivity instance,
      PhotoTagsPresenter photoTagsPresenter) {
    instance.photoTagsPresenter = photoTagsPresenter;
  }

  /**
   * The signature string spells the field name in full, so renaming photoTagsIconPresenterFactory
   * in the activity means changing this string and the assignment below together.
   */
  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.photoTagsIconPresenterFactory")
  public static void injectPhotoTagsIconPresenterFactory(PhotoDetailActivity instance,
      PhotoTagsIconPresenter.Factory photoTagsIconPresenterFactory) {
    instance.photoTagsIconPresenterFactory = photoTagsIconPresenterFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.touchEventDispatcher")
  public static void injectTouchEventDispatcher(PhotoDetailActivity instance,
      TouchEventDispatcher touchEventDispatcher) {
    instance.touchEventDispatcher = touchEventDispatcher;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.relationshipRepository")
  public static void injectRelationshipRepository(PhotoDetailActivity instance,
      RelationshipRepository relationshipRepository) {
    instance.relationshipRepository = relationshipRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.editPhotoTitleEvents")
  public static void injectEditPhotoTitleEvents(PhotoDetailActivity instance,
      EditPhotoTitleEvents editPhotoTitleEvents) {
    instance.editPhotoTitleEvents = editPhotoTitleEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.PhotoDetailActivity.dbScheduler")
  @DbScheduler
  public static void injectDbScheduler(PhotoDetailActivity instance, Scheduler dbScheduler) {
    // The value comes from dbSchedulerProvider, the last constructor argument.
    instance.dbScheduler = dbScheduler;
  }
}
