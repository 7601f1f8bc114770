/*
 * Fills the dependency fields of an already constructed ResourceDownloadService, among them the
 * download queue and an HTTP client. The eight providers are kept from construction; injectMembers
 * draws one value from each in a fixed order and hands it to a static setter that assigns one
 * field. The setters can also be called alone, for example to place a test double in a single
 * field.
 */
package com.ixlebex.android.services;

import android.net.ConnectivityManager;

import com.ixlebex.android.domain.di.MainOkHttpClient;
import com.ixlebex.android.domain.flags.AnonymousFlags;
import com.ixlebex.android.domain.sync.ProjectSyncStatusState;
import com.ixlebex.android.helpers.MaintenanceModeHelper;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.network.NetworkState;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ResourceDownloadService_MembersInjector implements MembersInjector<ResourceDownloadService> {
  /**
   * Each provider is final and fixed at construction; the injector keeps none of the values it
   * fetches.
   */
  private final Provider<MaintenanceModeHelper> maintenanceModeHelperProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ResourceDownloadQueue> resourceQueueProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ProjectSyncStatusState> projectSyncStatusStateProvider;

  private final Provider<AnonymousFlags> anonymousFlagsProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Each provider has its own type, so a misordered argument list does not compile.
   */
  public ResourceDownloadService_MembersInjector(
      Provider<MaintenanceModeHelper> maintenanceModeHelperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ResourceDownloadQueue> resourceQueueProvider,
      Provider<NetworkState> networkStateProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider,
      Provider<AnonymousFlags> anonymousFlagsProvider, Provider<OkHttpClient> clientProvider) {
    this.maintenanceModeHelperProvider = maintenanceModeHelperProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.resourceQueueProvider = resourceQueueProvider;
    this.networkStateProvider = networkStateProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.projectSyncStatusStateProvider = projectSyncStatusStateProvider;
    this.anonymousFlagsProvider = anonymousFlagsProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<ResourceDownloadService> create(
      Provider<MaintenanceModeHelper> maintenanceModeHelperProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ResourceDownloadQueue> resourceQueueProvider,
      Provider<NetworkState> networkStateProvider, Provider<FileSystem> fileSystemProvider,
      Provider<ProjectSyncStatusState> projectSyncStatusStateProvider,
      Provider<AnonymousFlags> anonymousFlagsProvider, Provider<OkHttpClient> clientProvider) {
    // Passes the eight providers straight to the constructor in the same order.
    return new ResourceDownloadService_MembersInjector(maintenanceModeHelperProvider, connectivityManagerProvider, resourceQueueProvider, networkStateProvider, fileSystemProvider, projectSyncStatusStateProvider, anonymousFlagsProvider, clientProvider);
  }

  @Override
  public void injectMembers(ResourceDownloadService instance) {
    injectMaintenanceModeHelper(instance, maintenanceModeHelperProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    // The queue comes from its own provider, so whether the service shares a queue with anything
    // else depends on how that provider is bound; ResourceDownloadQueue_Factory on its own builds
    // a new queue on every get().
    injectResourceQueue(instance, resourceQueueProvider.get());
    injectNetworkState(instance, networkStateProvider.get());
    injectFileSystem(instance, fileSystemProvider.get());
    injectProjectSyncStatusState(instance, projectSyncStatusStateProvider.get());
    injectAnonymousFlags(instance, anonymousFlagsProvider.get());
    // The client is set last; if any earlier get() throws, the client field keeps its previous
    // value.
    injectClient(instance, clientProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.maintenanceModeHelper")
  public static void injectMaintenanceModeHelper(ResourceDownloadService instance,
      MaintenanceModeHelper maintenanceModeHelper) {
    instance.maintenanceModeHelper = maintenanceModeHelper;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.connectivityManager")
  public static void injectConnectivityManager(ResourceDownloadService instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  /**
   * Replaces any queue already in the field and does nothing with the old one.
   */
  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.resourceQueue")
  public static void injectResourceQueue(ResourceDownloadService instance,
      ResourceDownloadQueue resourceQueue) {
    instance.resourceQueue = resourceQueue;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.networkState")
  public static void injectNetworkState(ResourceDownloadService instance,
      NetworkState networkState) {
    instance.networkState = networkState;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.fileSystem")
  public static void injectFileSystem(ResourceDownloadService instance, FileSystem fileSystem) {
    instance.fileSystem = fileSystem;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.projectSyncStatusState")
  public static void injectProjectSyncStatusState(ResourceDownloadService instance,
      ProjectSyncStatusState projectSyncStatusState) {
    instance.projectSyncStatusState = projectSyncStatusState;
  }

  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.anonymousFlags")
  public static void injectAnonymousFlags(ResourceDownloadService instance,
      AnonymousFlags anonymousFlags) {
    instance.anonymousFlags = anonymousFlags;
  }

  /**
   * The MainOkHttpClient qualifier ties this field to that particular OkHttpClient binding,
   * keeping it apart from any other OkHttpClient in the graph.
   */
  @InjectedFieldSignature("com.ixlebex.android.services.ResourceDownloadService.client")
  @MainOkHttpClient
  public static void injectClient(ResourceDownloadService instance, OkHttpClient client) {
    instance.client = client;
  }
}
