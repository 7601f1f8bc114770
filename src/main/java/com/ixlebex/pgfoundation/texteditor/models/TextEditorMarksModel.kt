/*
 * Holds a serializable run of text with its marks, serialized through MarkSerializer, and an
 * optional list decorator. The computed properties reduce whichever decorator subtype is present
 * to a short key and a uniform DecoratorInfo, filling unused fields with zero or false.
 */
package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.MarkSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TextEditorMarksModel(
    val text: String,
    val marks: Set<@Serializable(MarkSerializer::class) Mark> = emptySet(),
    val decorator: TextDecoratorModel? = null,
) {

    /**
     * True for any decorator subtype; false only when decorator is null.
     */
    val isDecorator: Boolean
        get() = decorator != null

    val decoratorKey: String
        get() {
            // Null or any unlisted subtype gives an empty key.
            return when (decorator) {
                is TextDecoratorModel.NumberDecoratorModel -> "NDM"
                is TextDecoratorModel.BulletDecoratorModel -> "BDM"
                is TextDecoratorModel.TaskDecoratorModel -> "TDM"
                else -> ""
            }
        }

    val decoratorInfo: DecoratorInfo
        get() {
            // Smart casts work because decorator is a val; for example, a bullet at level 2 yields
            // level 2, count 0, checked false.
            return when (decorator) {
                is TextDecoratorModel.NumberDecoratorModel -> DecoratorInfo(
                    level = decorator.level,
                    count = decorator.count,
                    checked = false
                )
                is TextDecoratorModel.BulletDecoratorModel -> DecoratorInfo(
                    level = decorator.level,
                    count = 0,
                    checked = false
                )
                is TextDecoratorModel.TaskDecoratorModel -> DecoratorInfo(
                    level = decorator.level,
                    count = 0,
                    checked = decorator.checked
                )
                else -> DecoratorInfo(
                    level = 0,
                    count = 0,
                    checked = false
                )
            }
        }
}
