package com.ixlebex.android.sheets

/**
 * Nothing reloads until invoked, and each call asks the handler again.
 */
private class ReloadAnnotationsReference(private val handler: ReloadAnnotationHandler): () -> Unit {
    override fun invoke() {
        handler.reloadAnnotations()
    }
}
