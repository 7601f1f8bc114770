/*
 * Contract for a text area's configuration holder: callers change type, style, enabled flag and
 * texts through its methods, and read the combined result from one observable state flow.
 */
package com.ixlebex.alloydomain.components.textarea2.component

import com.ixlebex.alloydomain.components.textarea2.model.TextAreaConfigurationState
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaStyle
import com.ixlebex.alloydomain.components.textarea2.model.TextAreaType

import kotlinx.coroutines.flow.StateFlow

interface TextAreaComponent {

    val state: StateFlow<TextAreaConfigurationState>

    fun onTypeSelected(textAreaType: TextAreaType)
    fun onStyleSelected(textAreaStyle: TextAreaStyle)
    /**
     * Takes the new enabled value and returns nothing.
     */
    fun isEnabled(enabled: Boolean)
    fun updateLabelText(text: String)
    fun updatePlaceholder(text: String)
    fun updateText(text: String)
    fun updateRequiredText(text: String)

}
