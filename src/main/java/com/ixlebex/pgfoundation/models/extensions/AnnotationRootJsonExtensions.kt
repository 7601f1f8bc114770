/*
 * Converts a wire-format annotation root into the stored AnnotationRoot, copying fields directly
 * and serializing its meta object to JSON text.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.annotation.AnnotationRootJson
import kotlinx.serialization.encodeToString

/**
 * Arguments are positional apart from metadata, so their order must match the AnnotationRoot
 * constructor, and metadata must stay at its own constructor position because positional arguments
 * follow it.
 */
fun AnnotationRootJson.toRootAnnotation(): AnnotationRoot {
    return AnnotationRoot(
        uid,
        createdAt,
        createdBy,
        deleted,
        deletedBy,
        metadata = PG_JSON.encodeToString<MetaJson>(meta), // meta is stored as a JSON string
        type,
        featureBoundType,
        featureBoundUid,
    )
}
