/*
 * Exposes the current file version configuration as a StateFlow, plus one method per editable
 * field, so callers observe the state and send each user edit through its own call.
 */
package com.ixlebex.alloydomain.components.fileversion.component

import com.ixlebex.alloydomain.components.fileversion.model.FileVersionBadgeType
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionConfigurationState
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionType

import kotlinx.coroutines.flow.StateFlow

interface FileVersionComponent {
    val state: StateFlow<FileVersionConfigurationState>

    fun updateText(text: String)
    fun updateSecondaryText(text: String)
    fun onIconSelected(icon: String)
    fun onBadgeTypeSelected(badgeType: FileVersionBadgeType)
    fun onTypeSelected(type: FileVersionType)
    /**
     * Despite the question-like name, this returns nothing and takes the new enabled flag.
     */
    fun isEnabled(enabled: Boolean)
}
