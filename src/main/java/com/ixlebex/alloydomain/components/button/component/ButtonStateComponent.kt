/*
 * Backs the button contract with a retained handler that owns the state flow, and each public
 * method forwards straight to it. The handler starts from the data source's configuration, then
 * replaces the model with the mapped data source model and recomputes the selected indices from
 * it. Style, size and icon inputs update both the model and the matching index, while text and
 * enabled change only the model.
 */
package com.ixlebex.alloydomain.components.button.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.alloydomain.components.button.model.ButtonConfiguration
import com.ixlebex.alloydomain.components.button.model.ButtonConfigurationState
import com.ixlebex.alloydomain.components.button.model.ButtonModel
import com.ixlebex.alloydomain.components.button.model.ButtonSize
import com.ixlebex.alloydomain.components.button.model.ButtonStyle
import com.ixlebex.alloydomain.datasources.button.ButtonDataSource
import com.ixlebex.alloydomain.mappers.ButtonMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent

import kotlinx.coroutines.flow.StateFlow

internal class ButtonStateComponent(
    componentContext: ComponentContext,
    buttonMapper: ButtonMapper,
) : ButtonComponent, ComponentContext by componentContext {

    /**
     * getOrCreate keyed by KEY keeps one Handler across configuration changes, so the data source
     * and mapper are consulted only when it is first created.
     */
    private val handler = instanceKeeper.getOrCreate(KEY) {
        Handler(ButtonDataSource.getButtonConfiguration(), buttonMapper)
    }

    /**
     * Read once from the retained handler, so every reader of this component sees the same flow.
     */
    override val state: StateFlow<ButtonConfigurationState> = handler.state

    override fun updateText(text: String) = handler.updateText(text)
    override fun onStyleSelected(buttonStyle: ButtonStyle) = handler.onStyleSelected(buttonStyle)
    override fun onSizeSelected(buttonSize: ButtonSize) = handler.onSizeSelected(buttonSize)
    override fun onLeadingIconSelected(icon: String) = handler.onLeadingIconSelected(icon)
    override fun isEnabled(enabled: Boolean) = handler.isEnabled(enabled)

    internal class Handler(
        initialState: ButtonConfigurationState,
        buttonMapper: ButtonMapper,
    ) : ComponentStateBaseHandler<ButtonConfigurationState, HandlerEvent>(
        initialState = initialState,
    ) {

        init {
            val model = buttonMapper.map(ButtonDataSource.getModel())
            // Recomputing the indices here keeps them consistent with the freshly mapped model
            // rather than with whatever the initial configuration held.
            setState { copy(model = model, configuration = updateWithModel(configuration, model)) }
        }

        fun updateText(text: String) {
            // Only the model changes, since no configuration index tracks the text.
            setState { copy(model = model.copy(text = text)) }
        }

        fun onStyleSelected(buttonStyle: ButtonStyle) = setState {
            copy(
                model = model.copy(buttonStyle = buttonStyle),
                configuration = configuration.copy(selectedStyleIndex = configuration.buttonStyles.indexOf(buttonStyle)),
            )
        }

        fun onSizeSelected(buttonSize: ButtonSize) = setState {
            copy(
                model = model.copy(buttonSize = buttonSize),
                configuration = configuration.copy(selectedSizeIndex = configuration.buttonSizes.indexOf(buttonSize)),
            )
        }

        fun onLeadingIconSelected(icon: String) = setState {
            copy(
                model = model.copy(leadingIcon = icon),
                configuration = configuration.copy(selectedLeadingIconIndex = configuration.leadingIcons.indexOf(icon)),
            )
        }

        fun isEnabled(enabled: Boolean) = setState {
            copy(model = model.copy(enabled = enabled))
        }

        // Example: with three sizes in buttonSizes and the model's size last, selectedSizeIndex
        // becomes 2, while a value absent from its list gives -1.
        fun updateWithModel(
            configuration: ButtonConfiguration,
            model: ButtonModel,
        ): ButtonConfiguration = configuration.copy(
            selectedStyleIndex = configuration.buttonStyles.indexOf(model.buttonStyle),
            selectedSizeIndex = configuration.buttonSizes.indexOf(model.buttonSize),
            selectedLeadingIconIndex = configuration.leadingIcons.indexOf(model.leadingIcon),
        )
    }

    companion object {
        /**
         * Instance keeper key; a later lookup with the same key returns the existing Handler
         * instead of creating a new one.
         */
        const val KEY = "BUTTON_STATE_COMPONENT"
    }
}
