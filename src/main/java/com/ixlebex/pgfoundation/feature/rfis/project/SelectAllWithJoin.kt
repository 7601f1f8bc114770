/*
 * Holds one custom attribute as a value: its id, name, type wrapped in DbEnum, a multiple-choice
 * flag, and its possible and selected values.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Both value fields are single strings rather than lists, so any splitting into individual values
 * happens outside this class.
 */
data class SelectAllWithJoin(
    val uid: RfiCustomAttributeUid,
    val name: String,
    val type: DbEnum<RfiCustomAttributeTypeInternal>,
    val multipleChoice: Boolean,
    val possibleValues: String,
    val selectedValues: String
)
