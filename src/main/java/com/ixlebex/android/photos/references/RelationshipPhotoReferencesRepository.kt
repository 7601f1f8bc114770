/*
 * Acts as one PhotoReferencesRepository by delegating fetching, adding and removing to the
 * injected fetcher, adder and remover through Kotlin interface delegation. The annotations add it
 * to an activity-scoped map of repositories keyed by this class.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, boundType = PhotoReferencesRepository::class)
@PhotoReferencesRepositoryKey(RelationshipPhotoReferencesRepository::class)
class RelationshipPhotoReferencesRepository @Inject constructor(
    private val fetcher: RelationshipPhotoReferencesFetcher,
    private val adder: RelationshipPhotoReferencesAdder,
    private val remover: RelationshipPhotoReferencesRemover
) : PhotoReferencesRepository,
    PhotoReferencesFetcher by fetcher,
    PhotoReferencesAdder by adder,
    PhotoReferencesRemover by remover
