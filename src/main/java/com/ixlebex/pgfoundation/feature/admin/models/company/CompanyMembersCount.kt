/*
 * Pairs a company uid with its member count as a Long.
 */
package com.ixlebex.pgfoundation.feature.admin.models.company

import com.ixlebex.pgfoundation.CompanyUid

public data class CompanyMembersCount(
    val uid: CompanyUid,
    val memberCount: Long
)
