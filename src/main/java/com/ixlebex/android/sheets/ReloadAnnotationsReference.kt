/*
 * Binds the handler's annotation reload to a no-argument callback for later invocation.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.annotations.AnnotationFilter

private class ReloadAnnotationsReference(private val handler: AnnotationFilter.ReloadAnnotationsHandler): () -> Unit {
    override fun invoke() {
        handler.reloadAnnotations()
    }
}
