/*
 * Lets SQLDelight keep a step uid in a text column, unwrapping it with uidString and wrapping the
 * stored string back.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalStepUidAdapter : ColumnAdapter<GGSubmittalStepUid, String> {
    override fun decode(databaseValue: String): GGSubmittalStepUid = GGSubmittalStepUid(databaseValue)
    override fun encode(value: GGSubmittalStepUid): String = value.uidString
}
