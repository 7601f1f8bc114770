package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.utils.TABS
import com.ixlebex.pgfoundation.texteditor.utils.TASK_DECORATOR_INTERACTIVE
import com.ixlebex.pgfoundation.texteditor.utils.TASK_DECORATOR_UNCHECKED_INTERACTIVE
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list marker at the start of a list paragraph. Its text ([createDecoratorString]) stands in
 * the document like any other text, indented by one [TABS] per level below the first.
 */
@Serializable
sealed class TextDecoratorModel {
    abstract val level: Int

    abstract fun createDecoratorString(): String

    /**
     * Length of the marker text in the document.
     */
    val length: Int
        get() = createDecoratorString().length

    protected val indent: String
        get() = TABS.repeat((level - 1).coerceAtLeast(0))

    @Serializable
    @SerialName("number")
    data class NumberDecoratorModel(val count: Int, override val level: Int = 1) : TextDecoratorModel() {
        override fun createDecoratorString(): String = "$indent$count. "
    }

    @Serializable
    @SerialName("bullet")
    data class BulletDecoratorModel(override val level: Int = 1) : TextDecoratorModel() {
        override fun createDecoratorString(): String = "$indent\u2022 "
    }

    @Serializable
    @SerialName("task")
    data class TaskDecoratorModel(val checked: Boolean = false, override val level: Int = 1) : TextDecoratorModel() {
        override fun createDecoratorString(): String =
            indent + if (checked) TASK_DECORATOR_INTERACTIVE else TASK_DECORATOR_UNCHECKED_INTERACTIVE
    }
}
