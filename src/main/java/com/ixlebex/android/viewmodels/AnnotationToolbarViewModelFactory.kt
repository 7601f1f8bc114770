/*
 * Builds AnnotationToolbarViewModel instances for ViewModelProvider, passing each the same
 * Preferences.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.io.preferences.Preferences

/**
 * Factory for [AnnotationToolbarViewModel]
 */
class AnnotationToolbarViewModelFactory(
    private val preferences: Preferences
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class the view model can be assigned to passes, ViewModel included, so the cast
        // below matches; any other class throws.
        if (!modelClass.isAssignableFrom(AnnotationToolbarViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
        return AnnotationToolbarViewModel(preferences) as T
    }
}
