/*
 * Updates the title section from a tab configuration and back-stack flag, and handles the done
 * button.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

interface TitleContainer {

    fun updateTitleSection(configuration: AssetMarkupTabConfiguration, existsBackStack: Boolean)

    fun doneButtonClicked()
}
