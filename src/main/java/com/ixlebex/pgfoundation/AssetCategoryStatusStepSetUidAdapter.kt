/*
 * Lets SQLDelight store AssetCategoryStatusStepSetUid in a String column, unwrapping it on write
 * and rewrapping it on read with no check.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetCategoryStatusStepSetUidAdapter : ColumnAdapter<AssetCategoryStatusStepSetUid, String> {
    override fun decode(databaseValue: String) = AssetCategoryStatusStepSetUid(databaseValue)

    override fun encode(value: AssetCategoryStatusStepSetUid) = value.uidString
}
