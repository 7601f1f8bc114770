/*
 * Converts an annotation update model plus its drafting context into the field value carried by a
 * modify-annotation push. The JvmName makes Java callers see these top-level functions on class
 * ModifyAnnotationOperationKt.
 */
@file:JvmName("ModifyAnnotationOperationKt")

package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

/**
 * The arguments are positional, so their order must match AnnotationFieldValue's constructor. Meta
 * is turned into JSON text and decoded as MetaJson, and a null meta or type stays null.
 */
internal fun AnnotationUpdateModel.toAnnotationFieldValue(draftingContext: DraftingContext): AnnotationFieldValue {
    return AnnotationFieldValue(
        uid.uidString, transform, type?.value,
        meta?.toJson()?.let { PG_JSON.decodeFromString<MetaJson>(it) },
        isPublished, draftingContext.surfaceUid,
        draftingContext.surfaceWidth, draftingContext.surfaceHeight,
        draftingContext.layerWidth, draftingContext.layerHeight, draftingContext.annotationViewableInfo
    )
}
