/*
 * Converts a viewable resource model into the OTGResource database record, passing type, hash and
 * data in that order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.viewables.models.OTGResourceModel

internal val OTGResourceModel.asDatabase
    get() = OTGResource(
        type,
        hash,
        data
    )
