/*
 * Pairs a company uid with its member count as a Long.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.CompanyUid

data class CompanyMembersCount (
      val uid: CompanyUid,
      val memberCount: Long,
)
