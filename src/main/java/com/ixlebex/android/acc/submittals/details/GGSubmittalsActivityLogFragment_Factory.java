/*
 * Builds a GGSubmittalsActivityLogFragment for Dagger from twenty providers in two stages. Three
 * values go into the constructor, and the other seventeen are set afterwards through the static
 * setters of ActivityLogFragment_MembersInjector. The fields only hold providers, so nothing is
 * fetched until get() runs, and each call fetches from every provider again. The members set here
 * match the ones GGSubmittalsActivityLogFragment_MembersInjector sets, in the same order, so a
 * dependency added to one class has to be added to the other as well.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository;
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer;
import com.ixlebex.android.components.activity.ActivityLogFragment_MembersInjector;
import com.ixlebex.android.components.activity.ActivityLogViewModel;
import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.core.interfaces.IResourceFetcher;
import com.ixlebex.pgfoundation.OxygenUid;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;
import com.ixlebex.pgfoundation.network.RegionEnvironment;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Implements Dagger's Factory so a component can ask for a fully populated fragment with a single
 * get() call, with no arguments.
 */
public final class GGSubmittalsActivityLogFragment_Factory implements Factory<GGSubmittalsActivityLogFragment> {
  /**
   * The first three providers feed the constructor through newInstance, and the remaining
   * seventeen feed the member setters in get().
   */
  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<GGSubmittalsActivityLogMobius.FactoryFactory> viewModelFactoryProvider;

  private final Provider<DocumentOpener2> documentOpener2Provider;

  private final Provider<ActivityLogViewModel.Factory> activityLogViewModelFactoryProvider;

  private final Provider<GGSubmittalsNavigator> ggSubmittalsNavigatorProvider;

  private final Provider<NavigationHelperFacade> navigationHelperProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<IResourceFetcher> resourceFetcherProvider;

  private final Provider<AcsRfiFlagBearer> acsRfiFlagBearerProvider;

  private final Provider<AcsRfiProjectTimeZoneRepository> ptzRepoProvider;

  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<GGPhotoRepository> ggPhotoRepositoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Every parameter is held as a Provider and none is called here, so building this factory never
   * creates a dependency. The twenty provider types are all distinct, so passing two of them in
   * the wrong order fails to compile instead of wiring the wrong object.
   */
  public GGSubmittalsActivityLogFragment_Factory(
      Provider<ProjectContext> projectContextProvider,
      Provider<GGSubmittalsActivityLogMobius.FactoryFactory> viewModelFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<ActivityLogViewModel.Factory> activityLogViewModelFactoryProvider,
      Provider<GGSubmittalsNavigator> ggSubmittalsNavigatorProvider,
      Provider<NavigationHelperFacade> navigationHelperProvider,
      Provider<ProjectUid> projectUidProvider, Provider<RegionEnvironment> environmentProvider,
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<AcsRfiFlagBearer> acsRfiFlagBearerProvider,
      Provider<AcsRfiProjectTimeZoneRepository> ptzRepoProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<Picasso> picassoProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<GGPhotoRepository> ggPhotoRepositoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<NetworkState> networkStateProvider) {
    // Only stores references; the providers are resolved lazily in get().
    this.projectContextProvider = projectContextProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.documentOpener2Provider = documentOpener2Provider;
    this.activityLogViewModelFactoryProvider = activityLogViewModelFactoryProvider;
    this.ggSubmittalsNavigatorProvider = ggSubmittalsNavigatorProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.projectUidProvider = projectUidProvider;
    this.environmentProvider = environmentProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
    this.acsRfiFlagBearerProvider = acsRfiFlagBearerProvider;
    this.ptzRepoProvider = ptzRepoProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.picassoProvider = picassoProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.ggPhotoRepositoryProvider = ggPhotoRepositoryProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Each call builds a new fragment, and it asks every provider once more. Whether those providers
   * hand back shared or new objects depends on how they are bound, not on this class.
   */
  @Override
  public GGSubmittalsActivityLogFragment get() {
    GGSubmittalsActivityLogFragment instance = newInstance(projectContextProvider.get(), viewModelFactoryProvider.get(), documentOpener2Provider.get());
    // These seventeen calls reuse the static setters of ActivityLogFragment_MembersInjector, so
    // the same field-writing code serves both this factory and
    // GGSubmittalsActivityLogFragment_MembersInjector. The call order here matches that class line
    // for line.
    ActivityLogFragment_MembersInjector.injectActivityLogViewModelFactory(instance, activityLogViewModelFactoryProvider.get());
    ActivityLogFragment_MembersInjector.injectGgSubmittalsNavigator(instance, ggSubmittalsNavigatorProvider.get());
    ActivityLogFragment_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
    ActivityLogFragment_MembersInjector.injectProjectUid(instance, projectUidProvider.get());
    ActivityLogFragment_MembersInjector.injectEnvironment(instance, environmentProvider.get());
    ActivityLogFragment_MembersInjector.injectResourceFetcher(instance, resourceFetcherProvider.get());
    ActivityLogFragment_MembersInjector.injectAcsRfiFlagBearer(instance, acsRfiFlagBearerProvider.get());
    ActivityLogFragment_MembersInjector.injectPtzRepo(instance, ptzRepoProvider.get());
    ActivityLogFragment_MembersInjector.injectGetOxygenUid(instance, getOxygenUidProvider.get());
    ActivityLogFragment_MembersInjector.injectLocalFlags(instance, localFlagsProvider.get());
    ActivityLogFragment_MembersInjector.injectProjectFlags(instance, projectFlagsProvider.get());
    ActivityLogFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    ActivityLogFragment_MembersInjector.injectFileSystem(instance, fileSystemProvider.get());
    ActivityLogFragment_MembersInjector.injectGgPhotoRepository(instance, ggPhotoRepositoryProvider.get());
    ActivityLogFragment_MembersInjector.injectUserFlags(instance, userFlagsProvider.get());
    ActivityLogFragment_MembersInjector.injectProjectMode(instance, projectModeProvider.get());
    ActivityLogFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
    // The instance is returned only after every member setter has run, so callers of get() never
    // see a half-injected fragment.
    return instance;
  }

  /**
   * Static entry point a component uses to build the factory. It forwards all twenty providers to
   * the constructor in the same order and adds no logic of its own.
   */
  public static GGSubmittalsActivityLogFragment_Factory create(
      Provider<ProjectContext> projectContextProvider,
      Provider<GGSubmittalsActivityLogMobius.FactoryFactory> viewModelFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<ActivityLogViewModel.Factory> activityLogViewModelFactoryProvider,
      Provider<GGSubmittalsNavigator> ggSubmittalsNavigatorProvider,
      Provider<NavigationHelperFacade> navigationHelperProvider,
      Provider<ProjectUid> projectUidProvider, Provider<RegionEnvironment> environmentProvider,
      Provider<IResourceFetcher> resourceFetcherProvider,
      Provider<AcsRfiFlagBearer> acsRfiFlagBearerProvider,
      Provider<AcsRfiProjectTimeZoneRepository> ptzRepoProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<Picasso> picassoProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<GGPhotoRepository> ggPhotoRepositoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<NetworkState> networkStateProvider) {
    return new GGSubmittalsActivityLogFragment_Factory(projectContextProvider, viewModelFactoryProvider, documentOpener2Provider, activityLogViewModelFactoryProvider, ggSubmittalsNavigatorProvider, navigationHelperProvider, projectUidProvider, environmentProvider, resourceFetcherProvider, acsRfiFlagBearerProvider, ptzRepoProvider, getOxygenUidProvider, localFlagsProvider, projectFlagsProvider, picassoProvider, fileSystemProvider, ggPhotoRepositoryProvider, userFlagsProvider, projectModeProvider, networkStateProvider);
  }

  /**
   * Builds the fragment from its three constructor values alone and runs no member injection. A
   * caller using this directly must inject the seventeen members separately, for example with
   * GGSubmittalsActivityLogFragment_MembersInjector, or those fields stay unset.
   */
  public static GGSubmittalsActivityLogFragment newInstance(ProjectContext projectContext,
      GGSubmittalsActivityLogMobius.FactoryFactory viewModelFactoryFactory,
      DocumentOpener2 documentOpener) {
    return new GGSubmittalsActivityLogFragment(projectContext, viewModelFactoryFactory, documentOpener);
  }
}
