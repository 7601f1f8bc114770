package com.ixlebex.alloydomain.components.button.model

import kotlinx.serialization.Serializable

/**
 * Pairs a button's display model with its configuration so that both
 * can be serialized together.
 */
@Serializable
data class ButtonConfigurationState(
    val model: ButtonModel,
    val configuration: ButtonConfiguration
) {
    companion object {
        /**
         * Baseline state built only from default-constructed model and configuration, so every
         * field holds its declared default.
         */
        val EMPTY = ButtonConfigurationState(
            model = ButtonModel(),
            configuration = ButtonConfiguration()
        )
    }
}
