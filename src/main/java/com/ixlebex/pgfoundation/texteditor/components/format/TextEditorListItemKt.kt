package com.ixlebex.pgfoundation.texteditor.components.format

import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel

/**
 * The decorator that starts a paragraph of this list type; null for [TextEditorListItem.None].
 */
internal fun TextEditorListItem.toTextDecoratorModel(count: Int = 1, level: Int = 1): TextDecoratorModel? =
    when (this) {
        TextEditorListItem.NumberedList -> TextDecoratorModel.NumberDecoratorModel(count, level)
        TextEditorListItem.BulletedList -> TextDecoratorModel.BulletDecoratorModel(level)
        TextEditorListItem.CheckList -> TextDecoratorModel.TaskDecoratorModel(false, level)
        TextEditorListItem.None -> null
    }
