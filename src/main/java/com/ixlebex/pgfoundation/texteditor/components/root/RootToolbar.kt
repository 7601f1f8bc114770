/*
 * Serializable toolbar modes: Default and Nested let the caller choose whether the toolbar can
 * close, and they default to closable.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import kotlinx.serialization.Serializable

@Serializable
sealed class RootToolbar {
    abstract val isClosable: Boolean

    @Serializable
    class Default(
        override val isClosable: Boolean = true,
    ) : RootToolbar()

    @Serializable
    class Nested(
        val canNavigateBack: Boolean = true,
        override val isClosable: Boolean = true,
    ) : RootToolbar()

    @Serializable
    data object None : RootToolbar() {
        /**
         * None can never be closed.
         */
        override val isClosable: Boolean = false
    }
}
