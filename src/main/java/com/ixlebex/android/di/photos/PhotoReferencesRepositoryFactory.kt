/*
 * Turns a Referencer into the repository that stores its photo references. It picks a repository
 * class by referencer kind and builds it from the injected class-keyed provider map.
 */
package com.ixlebex.android.di.photos

import com.ixlebex.android.photos.references.AnnotationLinkedPhotoReferencesRepository
import com.ixlebex.android.photos.references.FormItemPhotoReferenceRepository
import com.ixlebex.android.photos.references.PGFormPhotoReferenceRepository
import com.ixlebex.android.photos.references.PhotoReferencesRepository
import com.ixlebex.android.photos.references.ProjectPhotoReferencesRepository
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesRepository
import javax.inject.Provider
import javax.inject.Inject

class PhotoReferencesRepositoryFactory @Inject constructor(
    private val providerMap: Map<Class<out PhotoReferencesRepository>, @JvmSuppressWildcards Provider<PhotoReferencesRepository>>
) {
    fun create(referencer: Referencer): PhotoReferencesRepository {
        // Unlike the effects handler factory, this one maps Form to the shared
        // RelationshipPhotoReferencesRepository, while PGForm and FormItem each get their own
        // repository. For example, Referencer.PGForm selects PGFormPhotoReferenceRepository. There
        // is no else branch, so a new Referencer subtype must be added here before the code
        // compiles.
        val clazz: Class<out PhotoReferencesRepository> = when (referencer) {
            is Referencer.Rfi,
            is Referencer.Issue,
            is Referencer.Submittal,
            is Referencer.Form,
            is Referencer.ScheduleActivity,
            is Referencer.PlanTask,
            is Referencer.MeetingItem,
            is Referencer.Asset,
            is Referencer.AssetSystem -> RelationshipPhotoReferencesRepository::class.java
            is Referencer.Stamp -> AnnotationLinkedPhotoReferencesRepository::class.java
            is Referencer.Project -> ProjectPhotoReferencesRepository::class.java
            is Referencer.PGForm -> PGFormPhotoReferenceRepository::class.java
            is Referencer.FormItem -> FormItemPhotoReferenceRepository::class.java
        }
        // The !! throws NullPointerException when the chosen class has no provider in the map.
        // Each call asks its Provider for an instance again.
        return providerMap[clazz]!!.get() as PhotoReferencesRepository
    }
}
