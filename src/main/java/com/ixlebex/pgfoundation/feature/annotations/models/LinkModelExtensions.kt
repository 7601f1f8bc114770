/*
 * Converts a LinkModel back into a PgbsLink, leaving out its annotation uid.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.PgbsLink

internal fun LinkModel.toPgbsLink(): PgbsLink = PgbsLink(
    uid = uid.uidString,
    destinationId = destinationId,
    type = type
)
