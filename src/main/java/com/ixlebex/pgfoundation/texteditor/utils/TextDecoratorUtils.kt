/*
 * Extension functions on a nullable TextDecoratorModel map numbered, bulleted and task decorators
 * to list-item kinds, levels, decorator-string lengths and marks models. The count overload of
 * toTextEditorMarksModel first rebuilds the decorator through toNewDecoratorModel, then wraps the
 * result.
 */
package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel

internal fun TextDecoratorModel?.toTextEditorListItem() = when (this) {
    is TextDecoratorModel.NumberDecoratorModel -> TextEditorListItem.NumberedList
    is TextDecoratorModel.BulletDecoratorModel -> TextEditorListItem.BulletedList
    is TextDecoratorModel.TaskDecoratorModel -> TextEditorListItem.CheckList
    else -> TextEditorListItem.None
}

/**
 * A non-null decorator always supplies its own level; defaultLevel is used only for a null
 * receiver.
 */
internal fun TextDecoratorModel?.toLevel(defaultLevel: Int = 1) = this?.level ?: defaultLevel

/**
 * A null receiver gives length 0.
 */
internal fun TextDecoratorModel?.length() = this?.createDecoratorString().orEmpty().length

internal fun TextDecoratorModel?.toTextEditorMarksModel() =
    TextEditorMarksModel(this?.createDecoratorString().orEmpty(), decorator = this)

internal fun TextDecoratorModel?.toTextEditorMarksModel(count: Int, coerceLevel: Boolean = false) =
    this.toNewDecoratorModel(count, coerceLevel).toTextEditorMarksModel()

internal fun TextDecoratorModel?.toNewDecoratorModel(
    count: Int,
    coerceLevel: Boolean = false
): TextDecoratorModel? {
    // Numbered decorators take the new count but keep their level, so coerceLevel has no effect on
    // them.
    return if (this is TextDecoratorModel.NumberDecoratorModel) {
        TextDecoratorModel.NumberDecoratorModel(count, level)
    } else if (this is TextDecoratorModel.BulletDecoratorModel) {
        // With coerceLevel, a level of 0 becomes 1, while a level of 3 stays 3.
        TextDecoratorModel.BulletDecoratorModel(if (coerceLevel) level.coerceAtLeast(1) else level)
    } else if (this is TextDecoratorModel.TaskDecoratorModel) {
        // The checked state carries over unchanged.
        TextDecoratorModel.TaskDecoratorModel(
            checked,
            level = if (coerceLevel) level.coerceAtLeast(1) else level
        )
    } else {
        // Reached for a null receiver or any other decorator subtype.
        null
    }
}
