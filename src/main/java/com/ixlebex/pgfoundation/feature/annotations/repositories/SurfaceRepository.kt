/*
 * Declares read access to surfaces: a OneQuery for one surface uid and a ListQuery over all
 * surfaces.
 */
package com.ixlebex.pgfoundation.feature.annotations.repositories

import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.annotations.project.Surface

public interface SurfaceRepository {

    public fun bySurfaceUid(uid: SurfaceUid): OneQuery<Surface>

    public fun surfaces(): ListQuery<Surface>
}
