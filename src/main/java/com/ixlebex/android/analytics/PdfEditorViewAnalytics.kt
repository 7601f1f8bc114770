/*
 * Callbacks through which a PDF editor reports toolbar toggles, annotation edits and saves.
 */
package com.ixlebex.android.analytics

interface PdfEditorViewAnalytics {

    fun onToggleToolbar(isShowing: Boolean)
    fun onEditAnnotation(annotationType: String)
    fun save()
}
