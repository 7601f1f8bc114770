/*
 * Sets the seventeen injectable members on a GGSubmittalsActivityLogFragment that already exists,
 * for cases where something other than Dagger has created the instance. It holds one provider per
 * member and, in injectMembers, fetches each one and passes the value to the matching static
 * setter of ActivityLogFragment_MembersInjector. The three constructor values of the fragment are
 * not handled here, so the instance must already be built when injectMembers is called. The set of
 * members and their order mirror GGSubmittalsActivityLogFragment_Factory.get(), and the two lists
 * have to be kept in step when a dependency changes.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository;
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer;
import com.ixlebex.android.components.activity.ActivityLogFragment_MembersInjector;
import com.ixlebex.android.components.activity.ActivityLogViewModel;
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
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;
import com.ixlebex.pgfoundation.network.RegionEnvironment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Implements Dagger's MembersInjector, whose single method fills the fields of an object built
 * elsewhere instead of creating one.
 */
public final class GGSubmittalsActivityLogFragment_MembersInjector implements MembersInjector<GGSubmittalsActivityLogFragment> {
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
   * Takes the same seventeen providers, in the same order, as the last seventeen parameters of
   * GGSubmittalsActivityLogFragment_Factory. No provider is called until injectMembers runs.
   */
  public GGSubmittalsActivityLogFragment_MembersInjector(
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
   * Static builder returned under the MembersInjector interface type, so the caller depends only
   * on injectMembers and not on this concrete class. It forwards the providers unchanged.
   */
  public static MembersInjector<GGSubmittalsActivityLogFragment> create(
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
    return new GGSubmittalsActivityLogFragment_MembersInjector(activityLogViewModelFactoryProvider, ggSubmittalsNavigatorProvider, navigationHelperProvider, projectUidProvider, environmentProvider, resourceFetcherProvider, acsRfiFlagBearerProvider, ptzRepoProvider, getOxygenUidProvider, localFlagsProvider, projectFlagsProvider, picassoProvider, fileSystemProvider, ggPhotoRepositoryProvider, userFlagsProvider, projectModeProvider, networkStateProvider);
  }

  /**
   * Each call fetches from every provider again, so injecting the same fragment twice overwrites
   * all seventeen fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(GGSubmittalsActivityLogFragment instance) {
    // The setters belong to ActivityLogFragment_MembersInjector, which means the field-writing
    // logic is shared with the factory rather than repeated here.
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
    // The network state is set last, the same as in the factory. No step depends on an earlier one
    // within this method, so the order only keeps the two lists easy to compare.
    ActivityLogFragment_MembersInjector.injectNetworkState(instance, networkStateProvider.get());
  }
}
