/*
 * Stores a stamp annotation's photo references as links on that annotation, each link pointing at
 * a photo uid. photos() watches the stamp's links and, each time they change, queries the linked
 * photos and counts how many of them were not found. addReference() creates a link for each photo
 * and marks the photo as referenced by markup, and removeReference() deletes each given photo's
 * link. All three methods accept only a Stamp referencer and throw IllegalArgumentException for
 * any other.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.photos.StringProvider
import com.ixlebex.android.photos.di.PhotoReferencesRepositoryKey
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@ContributesMultibinding(ActivityScope::class, boundType = PhotoReferencesRepository::class)
@PhotoReferencesRepositoryKey(AnnotationLinkedPhotoReferencesRepository::class)
class AnnotationLinkedPhotoReferencesRepository @Inject constructor(
    private val linkRepository: LinkRepository,
    private val photoRepository: GGPhotoRepository,
    private val stringProvider: StringProvider
) : PhotoReferencesRepository {

    override fun photos(referencer: Referencer): Flow<ReferencesWithMissingCount<PhotoModel>> {
        require(referencer is Referencer.Stamp) {
            "Unexpected referencer: $referencer. Must be ${Referencer.Stamp::class.java}."
        }

        return linkRepository.byAnnotationUid(AnnotationUid(referencer.stampUid)).flowList()
            .transformLatest { linkModels ->
                val uids = linkModels.map { GGPhotoUid(it.destinationId) }
                emitAll(photoRepository.fetchByUids(uids).flowList().map { models ->
                    models.map(GGPhotoModel::toPhotoModel).run {
                        // The missing count is the number of linked uids minus the photos found: 3
                        // links with only 2 photos present gives 1 missing, and a uid linked twice
                        // is counted twice.
                        ReferencesWithMissingCount(this, uids.size - size)
                    }
                })
            }
            .flowOn(Dispatchers.IO)
    }

    override fun addReference(referencer: Referencer, photoUids: List<String>) {
        require(referencer is Referencer.Stamp) {
            "Unexpected referencer $referencer. Must be ${Referencer.Stamp::class.java}"
        }

        val stampUid = AnnotationUid(referencer.stampUid)

        // Every photo gets a new random link uid, so adding the same photo twice creates two
        // separate links.
        photoUids.forEach { photoUid ->
            val createdLink = PgbsLink(
                uid = UUID.randomUUID().toString(),
                destinationId = photoUid,
                type = PgbsLinkType.PHOTO
            )

            val ggPhotoModel = photoRepository.fetchByUid(GGPhotoUid(photoUid)).maybe()
            // A photo that cannot be found is still linked, and its title falls back to an empty
            // string in the operation descriptions.
            val photoTitle = ggPhotoModel?.title ?: ""

            linkRepository.createLink(
                operationDescription = stringProvider.getAddPhotoReferenceString(photoTitle),
                link = createdLink,
                annotationUid = stampUid
            )
            // This runs after the link is created and records on the photo that markup now
            // references it.
            photoRepository.pushPhotoReferencerType(
                stringProvider.getOperationReferencerString(photoTitle),
                GGPhotoUid(photoUid),
                PhotoReferencerType.MARKUP
            )
        }
    }

    override fun removeReference(referencer: Referencer, photoUids: List<String>) {
        require(referencer is Referencer.Stamp) {
            "Unexpected referencer $referencer. Must be ${Referencer.Stamp::class.java}"
        }

        val stampUid = AnnotationUid(referencer.stampUid)

        // Links are read once before the loop, so every removal is matched against this snapshot.
        val links = linkRepository.byAnnotationUid(stampUid).list()

        photoUids.forEach { photoUid ->
            val ggPhotoModel = photoRepository.fetchByUid(GGPhotoUid(photoUid)).maybe()
            val photoTitle = ggPhotoModel?.title ?: ""

            // first() throws NoSuchElementException when this photo has no link, and if it has
            // several links only the first is deleted.
            val photoLink = links.first { it.destinationId == photoUid }

            linkRepository.deleteLink(stringProvider.getRemoveLinkString(photoTitle), photoLink.uid)
        }
    }
}
