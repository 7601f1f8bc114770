package com.ixlebex.android.domain.exceptions

/**
 * An exception that is thrown if someone tries to select an unsaved annotation.
 */
class SelectedUnsavedAnnotationException(msg: String) : Exception(msg)
