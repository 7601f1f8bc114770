/*
 * Builds a ReferenceSectionsDependencies out of twenty dependencies, each supplied through a
 * javax.inject Provider. The class keeps one Provider per argument and implements dagger's
 * Factory, so a caller asks it for instances through get(). get() resolves every Provider once, in
 * declared order, and hands the values to newInstance, which passes them by position to the
 * ReferenceSectionsDependencies constructor. The companion's create only wraps Providers into a
 * factory, while newInstance takes values that are already resolved. Nothing is cached here, so
 * each get() builds a new ReferenceSectionsDependencies; whether its parts are shared depends on
 * what each Provider returns.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.references.ReferencesMobius
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesAdder
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import kotlin.jvm.functions.Function0

/**
 * Each field holds a Provider rather than a value, so no dependency is resolved when the factory
 * is constructed, only when get() runs. The parameter order must stay the same as in create and
 * newInstance, because all three forward their arguments by position. getOxygenUid provides a
 * function of type () -> String?, not a string, so the id is read only when that function is later
 * called and may be null.
 */
class ReferenceSectionsDependencies_Factory(
  private val getOxygenUid: Provider<() -> String?>,
  private val mobiusFactory: Provider<ReferencesMobius.Factory>,
  private val formsReferencesPresenterFactory: Provider<FormReferencesPresenter.Factory>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val navigationHelper: Provider<NavigationHelperFacade>,
  private val environment: Provider<RegionEnvironment>,
  private val resourceFetcher: Provider<IResourceFetcher>,
  private val acsRfiAnalytics: Provider<AcsRfiAnalytics>,
  private val referenceAnalytics: Provider<ReferenceAnalytics>,
  private val picasso: Provider<Picasso>,
  private val fileSystem: Provider<FileSystem>,
  private val imageRequestIntentHandler: Provider<ImageRequestIntentHandler>,
  private val photoRepository: Provider<PhotoModelRepository>,
  private val relationshipPhotoReferencesAdder: Provider<RelationshipPhotoReferencesAdder>,
  private val tagsRepository: Provider<TagsRepository>,
  private val ggPhotoRepository: Provider<GGPhotoRepository>,
  private val networkState: Provider<NetworkState>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
  private val entitlementsProvider: Provider<EntitlementsProvider>
) : Factory<ReferenceSectionsDependencies> {
  /**
   * Calls get() on all twenty Providers, top to bottom, then delegates to newInstance. Nothing is
   * reused between calls, so calling this twice asks every Provider twice. If any Provider throws,
   * the exception passes straight out and no ReferenceSectionsDependencies is built.
   */
  public override fun `get`(): ReferenceSectionsDependencies = newInstance(
      getOxygenUid.get(),
      mobiusFactory.get(),
      formsReferencesPresenterFactory.get(),
      analytics.get(),
      navigationHelper.get(),
      environment.get(),
      resourceFetcher.get(),
      acsRfiAnalytics.get(),
      referenceAnalytics.get(),
      picasso.get(),
      fileSystem.get(),
      imageRequestIntentHandler.get(),
      photoRepository.get(),
      relationshipPhotoReferencesAdder.get(),
      tagsRepository.get(),
      ggPhotoRepository.get(),
      networkState.get(),
      projectFlags.get(),
      localFlags.get(),
      entitlementsProvider.get()
  )

  /**
   * Holds the static entry points, so callers can build either a factory or a finished instance
   * without first creating an instance of this class.
   */
  public companion object {
    // JvmStatic lets Java code call create on the class itself instead of through Companion.
    // create only stores the twenty Providers in a new factory and resolves none of them, so every
    // dependency is fetched later, each time get() is called.
    @JvmStatic
    public fun create(
      getOxygenUid: Provider<() -> String?>,
      mobiusFactory: Provider<ReferencesMobius.Factory>,
      formsReferencesPresenterFactory: Provider<FormReferencesPresenter.Factory>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      navigationHelper: Provider<NavigationHelperFacade>,
      environment: Provider<RegionEnvironment>,
      resourceFetcher: Provider<IResourceFetcher>,
      acsRfiAnalytics: Provider<AcsRfiAnalytics>,
      referenceAnalytics: Provider<ReferenceAnalytics>,
      picasso: Provider<Picasso>,
      fileSystem: Provider<FileSystem>,
      imageRequestIntentHandler: Provider<ImageRequestIntentHandler>,
      photoRepository: Provider<PhotoModelRepository>,
      relationshipPhotoReferencesAdder: Provider<RelationshipPhotoReferencesAdder>,
      tagsRepository: Provider<TagsRepository>,
      ggPhotoRepository: Provider<GGPhotoRepository>,
      networkState: Provider<NetworkState>,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>,
      entitlementsProvider: Provider<EntitlementsProvider>
    ): ReferenceSectionsDependencies_Factory = ReferenceSectionsDependencies_Factory(
        getOxygenUid,
        mobiusFactory,
        formsReferencesPresenterFactory,
        analytics,
        navigationHelper,
        environment,
        resourceFetcher,
        acsRfiAnalytics,
        referenceAnalytics,
        picasso,
        fileSystem,
        imageRequestIntentHandler,
        photoRepository,
        relationshipPhotoReferencesAdder,
        tagsRepository,
        ggPhotoRepository,
        networkState,
        projectFlags,
        localFlags,
        entitlementsProvider
    )

    // Takes values that are already resolved and passes them unchanged, in the same order, to the
    // ReferenceSectionsDependencies constructor. Callers that already hold the objects can use it
    // and skip the Providers entirely. The getOxygenUid function is handed over without being
    // called, so no id is read at this point.
    @JvmStatic
    public fun newInstance(
      getOxygenUid: () -> String?,
      mobiusFactory: ReferencesMobius.Factory,
      formsReferencesPresenterFactory: FormReferencesPresenter.Factory,
      analytics: ProjectScopedAnalyticsDatasource,
      navigationHelper: NavigationHelperFacade,
      environment: RegionEnvironment,
      resourceFetcher: IResourceFetcher,
      acsRfiAnalytics: AcsRfiAnalytics,
      referenceAnalytics: ReferenceAnalytics,
      picasso: Picasso,
      fileSystem: FileSystem,
      imageRequestIntentHandler: ImageRequestIntentHandler,
      photoRepository: PhotoModelRepository,
      relationshipPhotoReferencesAdder: RelationshipPhotoReferencesAdder,
      tagsRepository: TagsRepository,
      ggPhotoRepository: GGPhotoRepository,
      networkState: NetworkState,
      projectFlags: ProjectFlags,
      localFlags: LocalFlags,
      entitlementsProvider: EntitlementsProvider
    ): ReferenceSectionsDependencies = ReferenceSectionsDependencies(
        getOxygenUid,
        mobiusFactory,
        formsReferencesPresenterFactory,
        analytics,
        navigationHelper,
        environment,
        resourceFetcher,
        acsRfiAnalytics,
        referenceAnalytics,
        picasso,
        fileSystem,
        imageRequestIntentHandler,
        photoRepository,
        relationshipPhotoReferencesAdder,
        tagsRepository,
        ggPhotoRepository,
        networkState,
        projectFlags,
        localFlags,
        entitlementsProvider
    )
  }
}
