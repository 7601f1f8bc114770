package com.ixlebex.android.permissions

// True when the user may update either annotations or issues.
internal object AnnotationEditableEitherPermission : (List<String>) -> Boolean {
    override fun invoke(it: List<String>): Boolean {
        // Exact, case-sensitive string matches; an empty list grants nothing.
        return "annotations.update" in it ||
                "issues.update" in it
    }
}
