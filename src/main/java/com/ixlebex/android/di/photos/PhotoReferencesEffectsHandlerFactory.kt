/*
 * Turns a Referencer into the effects handler that processes its photo references. It chooses a
 * handler class by referencer kind and builds that handler through the injected class-keyed
 * provider map.
 */
package com.ixlebex.android.di.photos

import com.ixlebex.android.photos.references.FieldReportInstancePhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoStampPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.ProjectPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesCreationHandler
import javax.inject.Provider
import javax.inject.Inject

class PhotoReferencesEffectsHandlerFactory @Inject constructor(
    private val providerMap: Map<Class<out PhotoReferencesEffectsHandler>, @JvmSuppressWildcards Provider<PhotoReferencesEffectsHandler>>
) {
    fun create(referencer: Referencer): PhotoReferencesEffectsHandler {
        // The when has no else branch, so a new Referencer subtype will not compile until it is
        // mapped. For example, Referencer.Issue selects
        // RelationshipPhotoReferencesCreationHandler.
        val handler: Class<out PhotoReferencesEffectsHandler> = when (referencer) {
            is Referencer.Form,
            is Referencer.FormItem,
            is Referencer.PGForm -> FieldReportInstancePhotoReferencesEffectsHandler::class.java
            is Referencer.Rfi,
            is Referencer.Issue,
            is Referencer.Submittal,
            is Referencer.Asset,
            is Referencer.AssetSystem,
            is Referencer.ScheduleActivity,
            is Referencer.PlanTask,
            is Referencer.MeetingItem -> RelationshipPhotoReferencesCreationHandler::class.java
            is Referencer.Stamp -> PhotoStampPhotoReferencesEffectsHandler::class.java
            is Referencer.Project -> ProjectPhotoReferencesEffectsHandler::class.java
        }
        // Provider.get() runs on each call, so an unscoped handler is built anew for every
        // create().
        return providerMap[handler]!!.get() as PhotoReferencesEffectsHandler
    }
}
