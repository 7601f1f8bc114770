/*
 * Declares the contract a button consumer uses: a read-only stream of the current button
 * configuration state plus one input per editable property, namely text, style, size, leading icon
 * and enabled flag.
 */
package com.ixlebex.alloydomain.components.button.component

import com.ixlebex.alloydomain.components.button.model.ButtonConfigurationState
import com.ixlebex.alloydomain.components.button.model.ButtonSize
import com.ixlebex.alloydomain.components.button.model.ButtonStyle

import kotlinx.coroutines.flow.StateFlow

interface ButtonComponent {
    val state: StateFlow<ButtonConfigurationState>
    fun updateText(text: String)
    fun onStyleSelected(buttonStyle: ButtonStyle)
    fun onSizeSelected(buttonSize: ButtonSize)
    fun onLeadingIconSelected(icon: String)
    fun isEnabled(enabled: Boolean)
}
