/*
 * Callbacks to show a prompt from numeric codes, and dismiss it.
 */
package com.ixlebex.elephant

interface UserPromptDelegate {
    fun userPromptRequested(text: Int, type: Int, actions: IntArray)
    fun userPromptDismissed()
}
