/*
 * Builds a SheetAssociatedWithSurface from a sheet uid and a name, in that order, as a
 * two-argument function.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetUid

internal object SheetAssociatedWithSurfaceCreator : Function2<SheetUid, String, SheetAssociatedWithSurface> {
    public override operator
            fun invoke(uid: SheetUid, name: String): SheetAssociatedWithSurface =
        SheetAssociatedWithSurface(uid, name)
}
