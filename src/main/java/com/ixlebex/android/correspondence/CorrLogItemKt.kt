/*
 * Maps a thread model to a CorrLogItem, turning null fields into empty strings.
 */
package com.ixlebex.android.correspondence

import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrThreadModel

fun CorrThreadModel.toDomainLogItem(): CorrLogItem {
    return CorrLogItem(this.identifier ?: "", this.subject ?: "")
}
