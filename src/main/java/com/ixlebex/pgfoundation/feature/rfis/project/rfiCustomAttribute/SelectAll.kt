/*
 * Holds one custom attribute's identifier, name, wrapped type, whether more than one choice may be
 * picked, and its list of allowed values as a single immutable record.
 */
package com.ixlebex.pgfoundation.feature.rfis.project.rfiCustomAttribute

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, equality and hashing compare all five properties, including possibleValues
 * element by element.
 */
data class SelectAll(
    val uid: RfiCustomAttributeUid,
    val name: String,
    val type: DbEnum<RfiCustomAttributeTypeInternal>,
    val multipleChoice: Boolean,
    val possibleValues: List<RfiCustomAttributeValue>
)
