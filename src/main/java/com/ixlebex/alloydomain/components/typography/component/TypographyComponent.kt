/*
 * Contract through which callers observe the typography state as a StateFlow and push edits to its
 * text, style, color, alignment, max lines and enabled flag, one method per setting.
 */
package com.ixlebex.alloydomain.components.typography.component

import com.ixlebex.alloydomain.components.typography.model.TextAlign
import com.ixlebex.alloydomain.components.typography.model.TextColor
import com.ixlebex.alloydomain.components.typography.model.TextStyle
import com.ixlebex.alloydomain.components.typography.model.TypographyConfigurationState

import kotlinx.coroutines.flow.StateFlow

interface TypographyComponent {

    val state: StateFlow<TypographyConfigurationState>

    fun updateText(text: String)

    fun onTextStyleSelected(textStyle: TextStyle)

    fun onTextColorSelected(textColor: TextColor)

    fun onTextAlignSelected(textAlign: TextAlign)

    fun onMaxLinesChange(lines: Int)

    fun isTextEnabled(enabled: Boolean)

}
