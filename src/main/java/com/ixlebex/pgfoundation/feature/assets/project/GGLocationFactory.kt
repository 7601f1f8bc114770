/*
 * Builds a GGLocation from nine values, passing each straight to the constructor in the order
 * given, so nullable values stay null. Its function type is the same as the mapper that
 * SharedLocationCursorMapper expects, so it can be supplied there.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation

internal object GGLocationFactory :
    Function9<
        GGLocationUid,
        String?,
        String?,
        String?,
        String?,
        String?,
        Long?,
        Long?,
        Boolean?,
        GGLocation
    > {
    override fun invoke(
        uid: GGLocationUid,
        name: String?,
        address: String?,
        city: String?,
        state: String?,
        country: String?,
        createdAt: Long?,
        updatedAt: Long?,
        isDeleted: Boolean?,
    ) = GGLocation(
        uid,
        name,
        address,
        city,
        state,
        country,
        createdAt,
        updatedAt,
        isDeleted,
    )
}
