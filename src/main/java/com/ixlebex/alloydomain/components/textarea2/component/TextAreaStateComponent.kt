/*
 * Holds the editable state of a text area preview and exposes it to the UI as a StateFlow. Each
 * user action is forwarded to a nested Handler. The Handler applies the change through setState as
 * a copy of the immutable TextAreaConfigurationState. The Handler is stored in the instance keeper
 * under KEY, so the same state outlives recreation of the component. On creation the Handler loads
 * and maps the model from the data source and derives the configuration from it; later calls only
 * edit that state.
 */
package com.ixlebex.alloydomain.components.textarea2.component

import com.arkivanov.decompose.ComponentContext
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaConfigurationState
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaStyle
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaType
import com.ixlebex.alloydomain.datasources.textarea.TextAreaDataSource
import com.ixlebex.alloydomain.mappers.TextAreaMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * State backed Text Area Component.
 * Keeps the text area state in a [Handler] that is retained in the instance keeper.
 */
class TextAreaStateComponent(
    componentContext: ComponentContext,
    textAreaMapper: TextAreaMapper
) : ComponentContext by componentContext, TextAreaComponent {
    // Reuse the retained handler if one exists, otherwise create and store it
    private val handler = (
        instanceKeeper.get(KEY) ?: Handler(
            TextAreaDataSource.getTextAreaConfiguration(),
            textAreaMapper
        ).also { instanceKeeper.put(KEY, it) }
        ) as Handler

    class Handler(
        initialState: TextAreaConfigurationState,
        textAreaMapper: TextAreaMapper
    ) : ComponentStateBaseHandler<TextAreaConfigurationState, HandlerEvent>(initialState) {
        // Full configured style list, restored whenever the WithLabel type is selected again.
        private val configuredStyles = initialState.configuration.styles

        /**
         * configuredStyles is initialised before this block runs, so it holds the data source's
         * style list, not anything updateWithModel produces. The mapped model then replaces the
         * initial one, and updateWithModel receives it so the configuration is derived from the
         * same model the UI shows.
         */
        init {
            val model = textAreaMapper.map(TextAreaDataSource.getModel())
            setState {
                copy(
                    model = model,
                    configuration = configuration.updateWithModel(model)
                )
            }
        }

        /**
         * This setter and the three after it change one model field and leave the configuration
         * untouched.
         */
        fun updateText(text: String) =
            setState {
                copy(
                    model = model.copy(text = text)
                )
            }

        fun updatePlaceholder(text: String) =
            setState {
                copy(
                    model = model.copy(placeholderText = text)
                )
            }

        fun updateLabelText(text: String) =
            setState {
                copy(
                    model = model.copy(labelText = text)
                )
            }

        fun updateRequiredText(text: String) =
            setState {
                copy(
                    model = model.copy(requiredLabelText = text)
                )
            }

        /**
         * The WithLabel type restores the full configured style list, and every other type is
         * limited to Default and ReadOnly.
         */
        fun onTypeSelected(type: TextAreaType) =
            setState {
                val styles = if (type == TextAreaType.WithLabel) {
                    configuredStyles
                } else {
                    listOf(
                        TextAreaStyle.Default,
                        TextAreaStyle.ReadOnly
                    )
                }
                // A style missing from the new list falls back to Default, which shows no required label.
                val style = if (model.style in styles) model.style else TextAreaStyle.Default
                // The required label survives only if the style is unchanged. For example, a
                // non-WithLabel type with a style outside [Default, ReadOnly] falls back to
                // Default, and requiredLabelText becomes null. indexOf gives -1 for a type absent
                // from configuration.types.
                copy(
                    model = model.copy(
                        type = type,
                        style = style,
                        requiredLabelText = if (style == model.style) model.requiredLabelText else null
                    ),
                    configuration = configuration.copy(
                        styles = styles,
                        selectedStyleIndex = styles.indexOf(style),
                        selectedTypeIndex = configuration.types.indexOf(type)
                    )
                )
            }

        /**
         * Default and ReadOnly clear the required label, and any other style keeps it. The style
         * is not checked against configuration.styles, so selectedStyleIndex becomes -1 when the
         * style is absent from that list.
         */
        fun onStyleSelected(style: TextAreaStyle) =
            setState {
                copy(
                    model = model.copy(
                        requiredLabelText = when (style) {
                            TextAreaStyle.Default, TextAreaStyle.ReadOnly -> null
                            else -> model.requiredLabelText
                        },
                        style = style
                    ),
                    configuration = configuration.copy(
                        selectedStyleIndex = configuration.styles.indexOf(style)
                    )
                )
            }

        /**
         * Sets the enabled flag on the model instead of reading it.
         */
        fun isEnabled(enabled: Boolean) =
            setState {
                copy(
                    model = model.copy(
                        enabled = enabled
                    )
                )
            }
    }

    /**
     * Every override delegates straight to the retained handler, so all changes land in the state
     * that outlives the component.
     */
    override fun updateText(text: String) = handler.updateText(text)

    override fun updatePlaceholder(text: String) = handler.updatePlaceholder(text)

    override fun updateLabelText(text: String) = handler.updateLabelText(text)

    override fun updateRequiredText(text: String) = handler.updateRequiredText(text)

    override fun onTypeSelected(textAreaType: TextAreaType) = handler.onTypeSelected(textAreaType)

    override fun onStyleSelected(textAreaStyle: TextAreaStyle) =
        handler.onStyleSelected(textAreaStyle)

    override fun isEnabled(enabled: Boolean) = handler.isEnabled(enabled)

    /**
     * The component exposes the handler's flow itself, so collectors see every setState result.
     */
    override val state: StateFlow<TextAreaConfigurationState> = handler.state

    companion object {
        /**
         * The lookup key for the retained handler. Changing it means a recreated component no
         * longer finds the existing handler and builds a fresh one.
         */
        const val KEY = "TEXT_AREA_STATE_COMPONENT"
    }
}
