/*
 * Backs the file version editor with a Handler that the instance keeper creates once under KEY and
 * reuses while it holds it. The handler starts from the data source's configuration, then swaps in
 * the mapped data source model and aligns the configuration with it. Every public call forwards to
 * one handler method, which replaces state through setState with copies. Each selection updates
 * both the model field and the matching index into the configuration's option list.
 */
package com.ixlebex.alloydomain.components.fileversion.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionBadgeType
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionConfigurationState
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionType
import com.ixlebex.alloydomain.datasources.fileversion.FileVersionDataSource
import com.ixlebex.alloydomain.mappers.FileVersionMapper
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent

import kotlinx.coroutines.flow.StateFlow

class FileVersionStateComponent(
    componentContext: ComponentContext,
    fileVersionMapper: FileVersionMapper
) : FileVersionComponent, ComponentContext by componentContext {

    /**
     * getOrCreate runs this lambda only when no handler is stored under KEY, so the data source is
     * read once per keeper, and a later component's fileVersionMapper goes unused.
     */
    private val handler = instanceKeeper.getOrCreate(KEY) {
        Handler(FileVersionDataSource.getFileVersionConfiguration(), fileVersionMapper)
    }

    override val state: StateFlow<FileVersionConfigurationState> = handler.state

    override fun updateText(text: String) = handler.updateText(text)
    override fun updateSecondaryText(text: String) = handler.updateSecondaryText(text)
    override fun onIconSelected(icon: String) = handler.onIconSelected(icon)
    override fun onBadgeTypeSelected(badgeType: FileVersionBadgeType) =
        handler.onBadgeTypeSelected(badgeType)

    override fun onTypeSelected(type: FileVersionType) = handler.onTypeSelected(type)
    override fun isEnabled(enabled: Boolean) = handler.isEnabled(enabled)


    companion object {
        const val KEY = "FILE_VERSION_STATE_COMPONENT"
    }


    class Handler(
        initialState: FileVersionConfigurationState,
        fileVersionMapper: FileVersionMapper
    ) : ComponentStateBaseHandler<FileVersionConfigurationState, HandlerEvent>(initialState) {
        /**
         * The mapped model replaces the initial one, and updateWithModel brings the configuration
         * in line with it, so state read after construction already holds the mapped model.
         */
        init {
            val model = fileVersionMapper.map(FileVersionDataSource.getModel())
            setState {
                copy(
                    model = model,
                    configuration = configuration.updateWithModel(model)
                )
            }
        }

        /**
         * Text edits change only the model; the configuration indices stay as they were.
         */
        fun updateText(text: String) = setState { copy(model = model.copy(text = text)) }

        fun updateSecondaryText(text: String) =
            setState { copy(model = model.copy(secondaryText = text)) }

        /**
         * indexOf gives -1 when the icon is absent from configuration.icons, and the model still
         * takes the icon in that case.
         */
        fun onIconSelected(icon: String) = setState {
            copy(
                model = model.copy(icon = icon),
                configuration = configuration.copy(iconIndex = configuration.icons.indexOf(icon))
            )
        }

        fun onBadgeTypeSelected(badgeType: FileVersionBadgeType) = setState {
            copy(
                model = model.copy(badgeType = badgeType),
                configuration = configuration.copy(
                    badgeTypeIndex = configuration.badgeTypes.indexOf(
                        badgeType
                    )
                )
            )
        }

        /**
         * Secondary text is kept only for Full with non-empty text: switching to Full with ""
         * stores null, and any other type clears it.
         */
        fun onTypeSelected(type: FileVersionType) = setState {
            copy(
                model = model.copy(
                    secondaryText = if (type != FileVersionType.Full) {
                        null
                    } else if ((model.secondaryText ?: "").isNotEmpty()) {
                        model.secondaryText
                    } else {
                        null
                    },
                    type = type
                ),
                configuration = configuration.copy(
                    typeIndex = configuration.types.indexOf(type)
                )
            )
        }

        fun isEnabled(enabled: Boolean) =
            setState { copy(model = model.copy(enabled = enabled)) }
    }
}
