/*
 * Gathers the factories, analytics, navigation, image, photo, tag, network, flag and entitlement
 * dependencies for reference sections into one object that a javax.inject injector builds in a
 * single step.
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
import javax.inject.Inject

/**
 * Each constructor parameter is a public read-only property, so whoever holds this object reaches
 * any dependency directly, and a new dependency is added as one more parameter the injector must
 * be able to supply. The first parameter is a function rather than a value, so its result is
 * produced on each call and may be null, which callers must handle. The class stores every
 * argument exactly as given and adds no logic of its own.
 */
class ReferenceSectionsDependencies @Inject constructor(
    val getOxygenUid: () -> String?,
    val mobiusFactory: ReferencesMobius.Factory,
    val formsReferencesPresenterFactory: FormReferencesPresenter.Factory,
    val analytics: ProjectScopedAnalyticsDatasource,
    val navigationHelper: NavigationHelperFacade,
    val environment: RegionEnvironment,
    val resourceFetcher: IResourceFetcher,
    val acsRfiAnalytics: AcsRfiAnalytics,
    val referenceAnalytics: ReferenceAnalytics,
    val picasso: Picasso,
    val fileSystem: FileSystem,
    val imageRequestIntentHandler: ImageRequestIntentHandler,
    val photoRepository: PhotoModelRepository,
    val relationshipPhotoReferencesAdder: RelationshipPhotoReferencesAdder,
    val tagsRepository: TagsRepository,
    val ggPhotoRepository: GGPhotoRepository,
    val networkState: NetworkState,
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags,
    val entitlementsProvider: EntitlementsProvider,
)
