/*
 * Returns a copy of a photo whose references list is rebuilt from JSON text looked up by the
 * photo's uid; every other field is copied from the original photo.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

internal object GalleryReferenceMerger : (GGPhotoModel, Map<GGPhotoUid, String?>) -> GGPhotoModel {
    /**
     * A uid absent from the map, or mapped to null, yields an empty list; for example, the text
     * ["a","b"] yields listOf("a", "b").
     */
    override fun invoke(photo: GGPhotoModel, reference: Map<GGPhotoUid, String?>): GGPhotoModel {
        // Stored references are a JSON array of strings; null entries are skipped
        val references = reference[photo.uid]?.run {
            // Malformed JSON makes parseToJsonElement throw, and JSON that is not an array makes
            // jsonArray throw.
            PG_JSON.parseToJsonElement(this).jsonArray.mapNotNull {
                it.recursiveIsObjNull().takeIf { !it }
                    ?.run { PG_JSON.decodeFromJsonElement<String>(it) }
            }
        } ?: emptyList()
        return GGPhotoModel(
            photo.uid,
            photo.creatorId,
            photo.title,
            photo.userCreatedAt,
            photo.takenOn,
            photo.latitude,
            photo.longitude,
            photo.imageType,
            photo.isLocked,
            photo.photoPath,
            photo.thumbnailPath,
            photo.locationId,
            references,
        )
    }
}
