package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal

/**
 * Database model for an RFI custom attribute and its possible values.
 */
public data class RfiCustomAttributeDBModel(
  val uid: RfiCustomAttributeUid,
  val name: String,
  val type: RfiCustomAttributeTypeInternal,
  val description: String?,
  val status: RfiActiveStatus,
  val multipleChoice: Boolean,
  val possibleValues: List<RfiCustomAttributeValue>
)
