/*
 * Dagger members injector that fills the properties of an ActivityLogFragment from seventeen
 * Providers. The constructor keeps one Provider per fragment property. injectMembers calls get()
 * on each Provider in turn and passes the value to a static inject method, which assigns exactly
 * one property. The companion's create builds the injector from the same Providers in the same
 * order. Each inject method carries InjectedFieldSignature with the fully qualified name of the
 * fragment property it writes.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.picasso.Picasso
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

/**
 * Each Provider matches the fragment property of the same name. Building the injector resolves no
 * values; they are pulled only when injectMembers runs.
 */
public class ActivityLogFragment_MembersInjector(
  private val activityLogViewModelFactory: Provider<ActivityLogViewModel.Factory>,
  private val ggSubmittalsNavigator: Provider<GGSubmittalsNavigator>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val projectUid: Provider<ProjectUid>,
  private val environment: Provider<RegionEnvironment>,
  private val resourceFetcher: Provider<IResourceFetcher>,
  private val acsRfiFlagBearer: Provider<AcsRfiFlagBearer>,
  private val ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
  private val getOxygenUid: Provider<() -> OxygenUid>,
  private val localFlags: Provider<LocalFlags>,
  private val projectFlags: Provider<ProjectFlags>,
  private val picasso: Provider<Picasso>,
  private val fileSystem: Provider<FileSystem>,
  private val ggPhotoRepository: Provider<GGPhotoRepository>,
  private val userFlags: Provider<UserFlags>,
  private val projectMode: Provider<ProjectMode>,
  private val networkState: Provider<NetworkState>
) : MembersInjector<ActivityLogFragment> {
  /**
   * Pulls a value from every Provider at the moment of injection, so how each Provider is bound
   * decides whether the fragment gets a shared or a new instance. The assignments run top to
   * bottom. If a get() throws, the exception leaves this method and the properties after it stay
   * unassigned. Calling this again on the same fragment overwrites every property with newly
   * provided values.
   */
  override fun injectMembers(instance: ActivityLogFragment) {
    // Each line is an independent assignment, and no property set here is read by a later line.
    injectActivityLogViewModelFactory(instance, activityLogViewModelFactory.get())
    injectGgSubmittalsNavigator(instance, ggSubmittalsNavigator.get())
    injectNavigationHelper(instance, navigationHelper.get())
    injectProjectUid(instance, projectUid.get())
    injectEnvironment(instance, environment.get())
    injectResourceFetcher(instance, resourceFetcher.get())
    injectAcsRfiFlagBearer(instance, acsRfiFlagBearer.get())
    injectPtzRepo(instance, ptzRepo.get())
    // The Provider yields a function, and that function itself is stored. No OxygenUid is computed
    // during injection, only when the fragment invokes the function.
    injectGetOxygenUid(instance, getOxygenUid.get())
    injectLocalFlags(instance, localFlags.get())
    injectProjectFlags(instance, projectFlags.get())
    injectPicasso(instance, picasso.get())
    injectFileSystem(instance, fileSystem.get())
    injectGgPhotoRepository(instance, ggPhotoRepository.get())
    injectUserFlags(instance, userFlags.get())
    injectProjectMode(instance, projectMode.get())
    injectNetworkState(instance, networkState.get())
  }

  /**
   * JvmStatic exposes these members as static methods on the injector class, so Java callers reach
   * them without going through the companion instance.
   */
  public companion object {
    /**
     * Arguments are passed to the constructor by position. Every Provider has a distinct type
     * argument, so swapping two of them fails to compile instead of wiring the wrong value.
     */
    @JvmStatic
    public fun create(
      activityLogViewModelFactory: Provider<ActivityLogViewModel.Factory>,
      ggSubmittalsNavigator: Provider<GGSubmittalsNavigator>,
      navigationHelper: Provider<NavigationHelperFacade>,
      projectUid: Provider<ProjectUid>,
      environment: Provider<RegionEnvironment>,
      resourceFetcher: Provider<IResourceFetcher>,
      acsRfiFlagBearer: Provider<AcsRfiFlagBearer>,
      ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
      getOxygenUid: Provider<() -> OxygenUid>,
      localFlags: Provider<LocalFlags>,
      projectFlags: Provider<ProjectFlags>,
      picasso: Provider<Picasso>,
      fileSystem: Provider<FileSystem>,
      ggPhotoRepository: Provider<GGPhotoRepository>,
      userFlags: Provider<UserFlags>,
      projectMode: Provider<ProjectMode>,
      networkState: Provider<NetworkState>
    ): MembersInjector<ActivityLogFragment> = ActivityLogFragment_MembersInjector(
        activityLogViewModelFactory, ggSubmittalsNavigator, navigationHelper, projectUid, environment,
        resourceFetcher, acsRfiFlagBearer, ptzRepo, getOxygenUid, localFlags, projectFlags, picasso,
        fileSystem, ggPhotoRepository, userFlags, projectMode, networkState)

    /**
     * The annotation string names the fully qualified fragment property this method writes, and it
     * has to match that property's name.
     */
    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.activityLogViewModelFactory")
    @JvmStatic
    public fun injectActivityLogViewModelFactory(instance: ActivityLogFragment,
        activityLogViewModelFactory: ActivityLogViewModel.Factory): Unit {
      // This is a plain property assignment, so the fragment's property must be a settable,
      // non-private var visible from this package for this to compile.
      instance.activityLogViewModelFactory = activityLogViewModelFactory
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.ggSubmittalsNavigator")
    @JvmStatic
    public fun injectGgSubmittalsNavigator(instance: ActivityLogFragment,
        ggSubmittalsNavigator: GGSubmittalsNavigator): Unit {
      instance.ggSubmittalsNavigator = ggSubmittalsNavigator
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.navigationHelper")
    @JvmStatic
    public fun injectNavigationHelper(instance: ActivityLogFragment,
        navigationHelper: NavigationHelperFacade): Unit {
      instance.navigationHelper = navigationHelper
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.projectUid")
    @JvmStatic
    public fun injectProjectUid(instance: ActivityLogFragment, projectUid: ProjectUid): Unit {
      instance.projectUid = projectUid
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.environment")
    @JvmStatic
    public fun injectEnvironment(instance: ActivityLogFragment, environment: RegionEnvironment): Unit {
      instance.environment = environment
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.resourceFetcher")
    @JvmStatic
    public fun injectResourceFetcher(instance: ActivityLogFragment,
        resourceFetcher: IResourceFetcher): Unit {
      instance.resourceFetcher = resourceFetcher
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.acsRfiFlagBearer")
    @JvmStatic
    public fun injectAcsRfiFlagBearer(instance: ActivityLogFragment,
        acsRfiFlagBearer: AcsRfiFlagBearer): Unit {
      instance.acsRfiFlagBearer = acsRfiFlagBearer
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.ptzRepo")
    @JvmStatic
    public fun injectPtzRepo(instance: ActivityLogFragment,
        ptzRepo: AcsRfiProjectTimeZoneRepository): Unit {
      instance.ptzRepo = ptzRepo
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.getOxygenUid")
    @JvmStatic
    public fun injectGetOxygenUid(instance: ActivityLogFragment, getOxygenUid: () -> OxygenUid): Unit {
      // Stores the function without evaluating it; each call the fragment makes to it runs it.
      instance.getOxygenUid = getOxygenUid
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.localFlags")
    @JvmStatic
    public fun injectLocalFlags(instance: ActivityLogFragment, localFlags: LocalFlags): Unit {
      instance.localFlags = localFlags
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.projectFlags")
    @JvmStatic
    public fun injectProjectFlags(instance: ActivityLogFragment, projectFlags: ProjectFlags): Unit {
      instance.projectFlags = projectFlags
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.picasso")
    @JvmStatic
    public fun injectPicasso(instance: ActivityLogFragment, picasso: Picasso): Unit {
      instance.picasso = picasso
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.fileSystem")
    @JvmStatic
    public fun injectFileSystem(instance: ActivityLogFragment, fileSystem: FileSystem): Unit {
      instance.fileSystem = fileSystem
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.ggPhotoRepository")
    @JvmStatic
    public fun injectGgPhotoRepository(instance: ActivityLogFragment,
        ggPhotoRepository: GGPhotoRepository): Unit {
      instance.ggPhotoRepository = ggPhotoRepository
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.userFlags")
    @JvmStatic
    public fun injectUserFlags(instance: ActivityLogFragment, userFlags: UserFlags): Unit {
      instance.userFlags = userFlags
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.projectMode")
    @JvmStatic
    public fun injectProjectMode(instance: ActivityLogFragment, projectMode: ProjectMode): Unit {
      instance.projectMode = projectMode
    }

    @InjectedFieldSignature("com.ixlebex.android.components.activity.ActivityLogFragment.networkState")
    @JvmStatic
    public fun injectNetworkState(instance: ActivityLogFragment, networkState: NetworkState): Unit {
      instance.networkState = networkState
    }
  }
}
