/*
 * Carries one location record as an immutable value, with the same ten properties as
 * SelectInitialLocationsList but as a separate type that does not interchange with it.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Equality, hashCode and copy cover all ten properties, so two instances with equal fields compare
 * equal.
 */
public data class SelectInitialLocationsPaginated(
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
