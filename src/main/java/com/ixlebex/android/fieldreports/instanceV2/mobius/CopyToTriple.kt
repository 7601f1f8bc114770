/*
 * Mapper holding a copy effect and its non-null PG form json from construction, pairing them with
 * values emitted later into the Triple the copy result mapper reads.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson

internal class CopyToTriple(
    private val copy: FormInstanceMobius.Effect.Copy,
    private val pgfJson: PgfJson
) : (PgfValues) -> Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?> {
    override fun invoke(pgfValues: PgfValues)
        : Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?> =
            Triple(copy, pgfJson, pgfValues)
}
