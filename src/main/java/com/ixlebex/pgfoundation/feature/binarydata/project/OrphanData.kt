/*
 * Pairs a storage URN with an operation uid; Adapter holds the SQLDelight ColumnAdapter that
 * converts OperationUid to and from String.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.OperationUid

public data class OrphanData (
    public val storageUrn: String,
    public val operationUid: OperationUid,
) {
    public class Adapter(
        public val operationUidAdapter: ColumnAdapter<OperationUid, String>,

    )
}
