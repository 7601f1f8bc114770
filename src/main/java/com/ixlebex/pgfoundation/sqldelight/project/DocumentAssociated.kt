/*
 * Pairs a document uid with its name as a plain value record.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid

data class DocumentAssociated (
    val uid: DocumentUid,
    val name: String
)
