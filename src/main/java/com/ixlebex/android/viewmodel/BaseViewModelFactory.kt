/*
 * Supplies the lifecycle provider with a view model the caller has already built.
 */
package com.ixlebex.android.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<VM : ViewModel>(private val viewModel: VM) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked; every call returns the same instance.
        return viewModel as T
    }
}
