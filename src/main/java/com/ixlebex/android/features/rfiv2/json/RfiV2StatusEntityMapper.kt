/*
 * Converts a parsed status into the stored entity and adds the project uid, which the JSON does
 * not include.
 */
package com.ixlebex.android.features.rfiv2.json

import com.ixlebex.android.features.rfiv2.data.RfiV2StatusEntity
import java.util.UUID

object RfiV2StatusEntityMapper {

    @JvmStatic
    fun map(rfiV2StatusGetJson: RfiV2StatusPullJson, projectUid: UUID): RfiV2StatusEntity {
        return RfiV2StatusEntity(
            rfiV2StatusGetJson.uid,
            projectUid,
            rfiV2StatusGetJson.label,
            rfiV2StatusGetJson.bucket
        )
    }
}
