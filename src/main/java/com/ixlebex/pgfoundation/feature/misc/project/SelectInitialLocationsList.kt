/*
 * Carries one location record as an immutable value with structural equality.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Only uid and hasChildren are non-null; every other field may be null, so readers must handle
 * missing values.
 */
public data class SelectInitialLocationsList(
    public val uid: GGLocationUid,
    public val parentId: String?,
    public val type: String?,
    public val name: String?,
    public val description: String?,
    public val barcode: String?,
    public val locationOrder: Long?,
    public val documentCount: Long?,
    public val areaDefined: Boolean?,
    public val hasChildren: Boolean,
)
