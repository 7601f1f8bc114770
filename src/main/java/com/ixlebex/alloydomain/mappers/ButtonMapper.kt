package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.button.model.ButtonModel

/**
 * Contract for mapping a ButtonModel to another ButtonModel.
 */
interface ButtonMapper {
    fun map(buttonModel: ButtonModel): ButtonModel
}
