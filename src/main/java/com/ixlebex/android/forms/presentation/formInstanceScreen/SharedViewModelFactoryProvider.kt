/*
 * Returns the injected FormsViewModel.Factory, typed as a plain ViewModelProvider.Factory, on
 * every call.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SharedViewModelFactoryProvider(
    private val sharedViewModelFactory: FormsViewModel.Factory
) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The same instance is returned each time, with nothing created or configured here.
        return sharedViewModelFactory
    }
}
