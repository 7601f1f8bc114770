package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.typography.model.TypographyModel

/**
 * Contract for transforming one TypographyModel into another TypographyModel.
 */
interface TypographyMapper {

    fun map(typographyModel: TypographyModel): TypographyModel

}
