/*
 * Wraps a sheet collection favorite as a serializable create payload for push sync, and through
 * CreatableModel exposes the matching SheetCollectionFavorite model and its identifier, both built
 * from the same constructor values.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.push

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class SheetCollectionFavoriteCreatable(
    val id: SheetCollectionUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime
) : CreatableModel<SheetCollectionFavorite, SheetCollectionUid> {

    /**
     * Marked transient so only id and the two timestamps are serialized; the model is built once
     * when the object is constructed.
     */
    @Transient
    override val model = SheetCollectionFavorite(id, createdAt, updatedAt)
    /**
     * Reuses the constructor id, so the identifier always matches the id inside model.
     */
    @Transient
    override val modelIdentifier = id
}
