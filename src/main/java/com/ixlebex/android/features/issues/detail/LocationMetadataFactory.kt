/*
 * Builds LocationMetadata from an optional sheet and an optional stamp, taking the sheet's uid
 * string and the stamp's frame.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.SheetViewable

internal object LocationMetadataFactory : (
    Optional<SheetViewable>,
    Optional<Punch>
) -> LocationMetadata {
    override fun invoke(
        sheetOptional: Optional<SheetViewable>,
        stampOptional: Optional<Punch>
    ): LocationMetadata {
        // An empty optional nulls only its own field. For example, no sheet but a present stamp
        // gives a null uid with the frame.
        val sheetUid = sheetOptional.orElse(null)?.uid?.uidString
        val frame = stampOptional.orElse(null)?.frame
        return LocationMetadata(sheetUid, frame)
    }
}
