/*
 * Exposes typography editing state by passing every TypographyComponent call to a retained
 * Handler. The Handler is fetched from the instance keeper under KEY, so it is built once and
 * reused by later component instances that share that keeper. On creation it starts from the data
 * source's configuration, then overlays the mapped data source model and aligns the selection
 * indices with it. Each edit replaces the state with a modified copy.
 */
package com.ixlebex.alloydomain.components.typography.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.alloydomain.components.typography.model.TextAlign
import com.ixlebex.alloydomain.components.typography.model.TextColor
import com.ixlebex.alloydomain.components.typography.model.TextStyle
import com.ixlebex.alloydomain.components.typography.model.TypographyConfiguration
import com.ixlebex.alloydomain.components.typography.model.TypographyConfigurationState
import com.ixlebex.alloydomain.components.typography.model.TypographyModel
import com.ixlebex.alloydomain.datasources.typography.TypographyDataSource
import com.ixlebex.alloydomain.mappers.TypographyMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent

import kotlinx.coroutines.flow.StateFlow

class TypographyStateComponent(
    componentContext: ComponentContext,
    typographyMapper: TypographyMapper
) : TypographyComponent,
    ComponentContext by componentContext {

    /**
     * getOrCreate runs the factory only when no Handler is stored under KEY; otherwise the
     * existing Handler is returned with its edits, and the typographyMapper passed here goes
     * unused.
     */
    private val handler = instanceKeeper.getOrCreate(
        KEY
    ) {
        Handler(
            TypographyDataSource.getTypographyConfiguration(),
            typographyMapper
        )
    }
    /**
     * Read once from the Handler, so every component instance sharing it observes the same flow.
     */
    override val state: StateFlow<TypographyConfigurationState> = handler.state

    override fun updateText(text: String) {
        handler.updateText(text)
    }

    override fun onTextStyleSelected(textStyle: TextStyle) {
        handler.onSelectTextStyle(textStyle)
    }

    override fun onTextColorSelected(textColor: TextColor) {
        handler.onSelectTextColor(textColor)
    }

    override fun onTextAlignSelected(textAlign: TextAlign) {
        handler.onSelectTextAlign(textAlign)
    }

    override fun onMaxLinesChange(lines: Int) {
        handler.onMaxLinesChange(lines)
    }

    override fun isTextEnabled(enabled: Boolean) {
        handler.isTextEnabled(enabled)
    }

    class Handler(
        initialState: TypographyConfigurationState,
        typographyMapper: TypographyMapper
    ) : ComponentStateBaseHandler<TypographyConfigurationState, HandlerEvent>(initialState) {
        init {
            // The base constructor has already taken initialState, so this block swaps in the
            // mapped model and recomputes the three indices against the configuration's own lists.
            val model = typographyMapper.map(TypographyDataSource.getModel())
            setState {
                copy(model = model, configuration = updateWithModel(configuration, model))
            }
        }

        // Points the selection indices at the model's color, style and alignment.
        private fun updateWithModel(
            configuration: TypographyConfiguration,
            model: TypographyModel
        ) = configuration.copy(
            textColorIndex = configuration.textColors.indexOf(model.textColor),
            textStyleIndex = configuration.textStyles.indexOf(model.textStyle),
            textAlignIndex = configuration.textAlignments.indexOf(model.textAlign)
        )

        /**
         * Changes only the model text; the configuration and its selection indices stay as they
         * are.
         */
        fun updateText(text: String) {
            setState {
                copy(model = model.copy(text = text))
            }
        }

        /**
         * Keeps model and index in step: with textStyles [A, B, C], picking B stores B and index
         * 1, while a style missing from the list is still stored, with index -1 from indexOf.
         */
        fun onSelectTextStyle(textStyle: TextStyle) {
            setState {
                copy(
                    model = model.copy(textStyle = textStyle),
                    configuration = configuration.copy(
                        textStyleIndex = configuration.textStyles.indexOf(textStyle)
                    )
                )
            }
        }

        fun onSelectTextColor(textColor: TextColor) {
            setState {
                copy(
                    model = model.copy(textColor = textColor),
                    configuration = configuration.copy(
                        textColorIndex = configuration.textColors.indexOf(textColor)
                    )
                )
            }
        }

        fun onSelectTextAlign(textAlign: TextAlign) {
            setState {
                copy(
                    model = model.copy(textAlign = textAlign),
                    configuration = configuration.copy(
                        textAlignIndex = configuration.textAlignments.indexOf(textAlign)
                    )
                )
            }
        }

        /**
         * Stores lines in the model as given; the configuration is left unchanged.
         */
        fun onMaxLinesChange(lines: Int) {
            setState {
                copy(model = model.copy(maxLines = lines))
            }
        }

        /**
         * Only the enabled flag of the model changes.
         */
        fun isTextEnabled(enabled: Boolean) {
            setState {
                copy(model = model.copy(enabled = enabled))
            }
        }
    }

    companion object {
        /**
         * Instance keeper key under which the Handler is stored and looked up.
         */
        const val KEY = "TYPOGRAPHY_STATE_COMPONENT"
    }
}
