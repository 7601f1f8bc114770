/*
 * Binds a GGPhotoRepositoryImpl as a two-argument function that maps an OxygenUid and an optional
 * string to a nullable PhotoDetailsUserModel through ggPhotoDetailsUserMapper.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailsUserModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoDetailsUserMapperReference (receiver: Any): FunctionReferenceImpl(
    2,
    receiver,
    GGPhotoRepositoryImpl::class.java,
    "ggPhotoDetailsUserMapper",
    "ggPhotoDetailsUserMapper(Lcom/ixlebex/pgfoundation/OxygenUid" +
            ";Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/photos/models/photo/PhotoDetailsUserModel;",
    0
), Function2<OxygenUid, String?, PhotoDetailsUserModel?>
{
    override fun invoke(
        p1: OxygenUid,
        p2: String?
    ): PhotoDetailsUserModel? {

        // A null p2 is passed through as is, and a non-repository receiver throws
        // ClassCastException here.
        return (receiver as GGPhotoRepositoryImpl).ggPhotoDetailsUserMapper(p1,p2)

    }

}
