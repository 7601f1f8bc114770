/*
 * Registers the photo-reference effects handlers for the project scope in two ways. Four handlers
 * go into a map keyed by their class, which PhotoReferencesEffectsHandlerFactory reads to pick a
 * handler for a Referencer at run time. Separately, four qualified bindings let a caller inject
 * one specific handler directly by qualifier, with no map lookup.
 */
package com.ixlebex.android.di.photos

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.photos.di.FormPhotoCreationHandler
import com.ixlebex.android.photos.di.PhotoReferencesEffectsHandlerKey
import com.ixlebex.android.photos.di.RelationshipLinkedPhotoCreationHandler
import com.ixlebex.android.photos.di.RfiInMemoryPhotoCreationHandler
import com.ixlebex.android.photos.di.StampPhotoCreationHandler
import com.ixlebex.android.photos.references.AcsRfiInMemoryPhotoReferencesHandler
import com.ixlebex.android.photos.references.FieldReportInstancePhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoStampPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.ProjectPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesCreationHandler
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(ProjectScope::class)
@Module
interface PhotoCreationHandlerModule {

    /**
     * The map keys here must cover every class PhotoReferencesEffectsHandlerFactory can choose. If
     * one is removed, that factory's lookup returns null and its !! throws.
     */
    @Binds
    @IntoMap
    @PhotoReferencesEffectsHandlerKey(clazz = RelationshipPhotoReferencesCreationHandler::class)
    fun bindRelationshipHandlerIntoMap(handler: RelationshipPhotoReferencesCreationHandler): PhotoReferencesEffectsHandler

    @Binds
    @IntoMap
    @PhotoReferencesEffectsHandlerKey(clazz = FieldReportInstancePhotoReferencesEffectsHandler::class)
    fun bindFormHandlerIntoMap(handler: FieldReportInstancePhotoReferencesEffectsHandler): PhotoReferencesEffectsHandler

    @Binds
    @IntoMap
    @PhotoReferencesEffectsHandlerKey(clazz = PhotoStampPhotoReferencesEffectsHandler::class)
    fun bindPhotoStampHandlerIntoMap(handler: PhotoStampPhotoReferencesEffectsHandler): PhotoReferencesEffectsHandler

    @Binds
    @IntoMap
    @PhotoReferencesEffectsHandlerKey(clazz = ProjectPhotoReferencesEffectsHandler::class)
    fun bindProjectHandlerIntoMap(handler: ProjectPhotoReferencesEffectsHandler): PhotoReferencesEffectsHandler

    /**
     * RelationshipPhotoReferencesCreationHandler is reachable both through the map and through
     * this qualifier. The two paths share an instance only if the class itself is scoped.
     */
    @Binds
    @RelationshipLinkedPhotoCreationHandler
    fun bindRelationshipPhotoCreationHandler(handler: RelationshipPhotoReferencesCreationHandler): PhotoReferencesEffectsHandler

    @Binds
    @StampPhotoCreationHandler
    fun bindPhotoStampPhotoReferencesEffectsHandler(handler: PhotoStampPhotoReferencesEffectsHandler): PhotoReferencesEffectsHandler

    @Binds
    @FormPhotoCreationHandler
    fun provideFormPhotoCreationHandler(handler: FieldReportInstancePhotoReferencesEffectsHandler): PhotoReferencesEffectsHandler

    /**
     * AcsRfiInMemoryPhotoReferencesHandler has no map entry, so the factory never returns it. It
     * is reachable only through this qualifier.
     */
    @Binds
    @RfiInMemoryPhotoCreationHandler
    fun provideRfiInMemoryPhotoCreationHandler(handler: AcsRfiInMemoryPhotoReferencesHandler): PhotoReferencesEffectsHandler
}
