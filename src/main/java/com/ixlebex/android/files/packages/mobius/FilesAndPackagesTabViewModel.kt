/*
 * Holds two pieces of tab-screen state in a ViewModel: the selected tab index, which starts at 0,
 * and whether the package survey shows, which starts true. Each lives in a MutableStateFlow but is
 * exposed only as its current value, so readers get a snapshot and not a stream.
 */
package com.ixlebex.android.files.packages.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class FilesAndPackagesTabViewModel: ViewModel() {

    private val _state = MutableStateFlow(0)
    val tabIndex get() = _state.value

    private val _packageSurveyState = MutableStateFlow(true)
    val showSurvey get() = _packageSurveyState.value

    /**
     * Each lambda ignores the old value and replaces it outright.
     */
    fun updateTabIndex(tabIndex: Int) = _state.update { tabIndex }
    fun updatePackageSurveyState(showSurvey: Boolean) = _packageSurveyState.update { showSurvey }

    class Factory @Inject constructor() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilesAndPackagesTabViewModel() as T
        }
    }
}
