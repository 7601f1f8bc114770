/*
 * Supplies the starting state for the file version component in the same way ButtonDataSource
 * does: a default FileVersionModel and a configuration listing two icons, three types and two
 * badge types. getFileVersionConfiguration joins the two into a FileVersionConfigurationState,
 * building fresh objects on each call.
 */
package com.ixlebex.alloydomain.datasources.fileversion

import com.ixlebex.alloydomain.components.fileversion.model.FileVersionBadgeType
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionConfiguration
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionConfigurationState
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionModel
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionType
import com.ixlebex.alloydomain.datasources.AlloyIconToken

object FileVersionDataSource {
    /**
     * getModel is internal, so other code in the module can obtain the default model without the
     * configuration.
     */
    internal fun getModel(): FileVersionModel {
        return FileVersionModel()
    }

    private fun getConfiguration(): FileVersionConfiguration {
        return FileVersionConfiguration(
            icons = listOf(AlloyIconToken.INFO, AlloyIconToken.STAR),
            types = listOf(FileVersionType.Default, FileVersionType.Condensed, FileVersionType.Full),
            badgeTypes = listOf(FileVersionBadgeType.New, FileVersionBadgeType.NotCurrent),
        )
    }

    internal fun getFileVersionConfiguration(): FileVersionConfigurationState{
        return FileVersionConfigurationState(
            model = getModel(),
            configuration = getConfiguration(),
        )
    }
}
