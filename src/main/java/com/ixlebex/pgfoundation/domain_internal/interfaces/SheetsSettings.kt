/*
 * Holds a project id, a collections flag and a count, compared by value.
 */
package com.ixlebex.pgfoundation.domain_internal.interfaces

import com.ixlebex.pgfoundation.ProjectUid

internal data class  SheetsSettings (
    val projectUid: ProjectUid,
    val collectionsEnabled : Boolean,
    val collectionsCount: Int
)
