package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.squareup.anvil.annotations.ContributesMultibinding

import javax.inject.Inject

/**
 * [PhotoReferencesRepositoryKey]-qualified [PhotoReferencesRepository] that fetches [PhotoModel]s
 * for the specified [Referencer.Project]. Since adding/removing references are not possible for
 * Project referencers, this is a read-only delegate for [ProjectPhotoReferencesFetcher].
 *
 * @param fetcher Reads [PhotoModel]s for the specified [Referencer].
 */
@PhotoReferencesRepositoryKey(ProjectPhotoReferencesRepository::class)
@ContributesMultibinding(ActivityScope::class, boundType = PhotoReferencesRepository::class)
class ProjectPhotoReferencesRepository @Inject constructor(
    private val fetcher: ProjectPhotoReferencesFetcher
) : PhotoReferencesRepository,
    PhotoReferencesFetcher by fetcher {

    /**
     * Throws [IllegalStateException]. Photos cannot be added as references to a
     * [Referencer.Project].
     *
     * @param referencer Unused.
     * @param photoUids Unused.
     */
    override fun addReference(referencer: Referencer, photoUids: List<String>) {
        // photos() is still delegated to the fetcher, so it requires a Referencer.Project. Only
        // add and remove are overridden, and both always throw before the fetcher is touched.
        error("Not applicable to Project photos.")
    }

    /**
     * Throws [IllegalStateException]. References cannot be removed from a [Referencer.Project].
     *
     * @param referencer Unused.
     * @param photoUids Unused.
     */
    override fun removeReference(referencer: Referencer, photoUids: List<String>) {
        // Throws for every input, including an empty photoUids list, so callers must not offer
        // removal for project referencers.
        error("Not applicable to Project photos.")
    }
}
