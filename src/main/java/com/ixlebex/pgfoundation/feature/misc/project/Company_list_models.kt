/*
 * Carries a company's uid, name, optional member group and image, plus member count.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

data class Company_list_models (
      val uid: CompanyUid,
      val name: String,
      val memberGroupId: OxygenUid?,
      val imageUrl: String?,
      val members: Long
)
