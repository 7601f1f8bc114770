/*
 * Binds a GGPhotoRepositoryImpl as a two-argument function that turns a photo uid and a string
 * into a nullable GGPhotoReferencedModel by calling ggPhotoReferecedItem on it.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoReferencedModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GGPhotoReferencedItemReference(receiver: Any): FunctionReferenceImpl(
    2,
    receiver,
    GGPhotoRepositoryImpl::class.java,
    "ggPhotoReferecedItem",
    "ggPhotoReferecedItem(" +
            "Lcom/ixlebex/pgfoundation/GGPhotoUid;" +
            "Ljava/lang/String;" +
            ")Lcom/ixlebex/pgfoundation/feature/photos/models/photo/GGPhotoReferencedModel;",
    0
), Function2<GGPhotoUid, String, GGPhotoReferencedModel?>
{
    override fun invoke(
        p1: GGPhotoUid,
        p2: String,
    ): GGPhotoReferencedModel? {
        // The receiver must be a GGPhotoRepositoryImpl, or this cast throws on each call.
        return (receiver as GGPhotoRepositoryImpl).ggPhotoReferecedItem(p1, p2)

    }
}
