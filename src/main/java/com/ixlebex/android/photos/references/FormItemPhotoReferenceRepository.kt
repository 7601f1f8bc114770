/*
 * Supplies the photos linked to one form field and adds or removes those links. photos() watches
 * the relationship entities stored for a form and field schema, keeps only the photo-type entries,
 * loads those photos and reports how many linked uids returned no photo. Adding and removing
 * references are handed straight to the injected adder and remover. The class is bound into an
 * ActivityScope map of PhotoReferencesRepository under its own class key.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = PhotoReferencesRepository::class)
@PhotoReferencesRepositoryKey(FormItemPhotoReferenceRepository::class)
class FormItemPhotoReferenceRepository @Inject constructor(
    private val relationshipRepository: RelationshipRepository,
    private val photoRepository: GGPhotoRepository,
    private val adder: RelationshipPhotoReferencesAdder,
    private val remover: RelationshipPhotoReferencesRemover
) : PhotoReferencesRepository {
    override fun photos(referencer: Referencer): Flow<ReferencesWithMissingCount<PhotoModel>> {
        // Only FormItem referencers carry the form and field schema uids the query needs, so any
        // other kind throws IllegalArgumentException before a flow is built.
        require(referencer is Referencer.FormItem) {
            "Unexpected referencer: $referencer. " +
                "Must be ${Referencer.FormItem::class.java}."
        }

        // Each new list emitted by the relationship query runs the whole map block again, so the
        // photos follow link changes, and flowOn moves the query and the fetch onto
        // Dispatchers.IO.
        return relationshipRepository
            .getFormItemRelatedEntities(referencer.formUid, referencer.formFieldSchemaUid)
            .flowList()
            .map { linkedEntities ->
                val linkedPhotoUids = linkedEntities.mapNotNull { model ->
                    if (model.type == RelationshipEntityType.PHOTO) {
                        GGPhotoUid(model.uid.uidString)
                    } else {
                        // Returning null makes mapNotNull drop every non-photo entity, so only
                        // photo uids are fetched and counted.
                        null
                    }
                }
                val photos = photoRepository.fetchByUids(linkedPhotoUids)
                    .list()
                    .map { it.toPhotoModel() }
                // The missing count is linked uids minus photos found; for example, 3 linked uids
                // and 2 fetched photos give a count of 1.
                ReferencesWithMissingCount(photos, linkedPhotoUids.size - photos.size)
            }
            .flowOn(Dispatchers.IO)
    }

    override fun addReference(referencer: Referencer, photoUids: List<String>) {
        // Both reference changes are passed straight to the adder and remover, so this class only
        // builds the read side.
        adder.addReference(referencer, photoUids)
    }

    override fun removeReference(referencer: Referencer, photoUids: List<String>) {
        remover.removeReference(referencer, photoUids)
    }
}
