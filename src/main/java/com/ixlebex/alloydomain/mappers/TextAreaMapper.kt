package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.textarea2.model.TextAreaModel

/**
 * Contract for mapping a TextAreaModel to another TextAreaModel.
 */
interface TextAreaMapper {
    fun map(textAreaModel: TextAreaModel): TextAreaModel
}
