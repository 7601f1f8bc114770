/*
 * Replaces the qualified NotApplicable type name with not_applicable inside every matching
 * PushOperationState data value.
 */
@file:JvmName("GGPhotoFieldValueTypeMigrationKt")

package com.ixlebex.pgfoundation.migrations

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.utility.execStatement

internal fun SqlDriver.updateNamespace() {
    // LIKE limits the update to rows that contain the name, and REPLACE rewrites every occurrence
    // within each of those values.
    execStatement(
        """UPDATE foundationDB.PushOperationState
 SET data = REPLACE(data, 'com.ixlebex.pgfoundation.sync.push.operations.photos.GGPhotoFieldValue.NotApplicable', 'not_applicable')
 WHERE data LIKE '%sync.push.operations.photos.GGPhotoFieldValue.NotApplicable%';"""
    )
}
