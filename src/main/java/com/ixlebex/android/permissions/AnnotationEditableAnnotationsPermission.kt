/*
 * True only when the list holds "annotations.update"; empty lists give false.
 */
package com.ixlebex.android.permissions

internal object AnnotationEditableAnnotationsPermission : (List<String>) -> Boolean {
    override fun invoke(it: List<String>): Boolean {
        return "annotations.update" in it
    }
}
