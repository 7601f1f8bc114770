/*
 * Supplies the screen's view model factory after configuring it with the instance uid and optional
 * reference data taken from the fragment's navigation arguments.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.pgfoundation.FormInstanceUid
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Initializes the factory from the fragment's nav args before handing it out.
internal class ViewModelInitializer(
    private val viewModelFactory: FormInstanceScreenViewModel.Factory,
    private val screenFragment: FormInstanceScreenFragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // init runs on every invoke, before the factory is returned, and navArgs is read here, so
        // the fragment's arguments must be available by the first call.
        viewModelFactory.init(
            FormInstanceUid(screenFragment.navArgs.instanceUid),
            screenFragment.navArgs.formReferenceDataBase64Encoded?.let {
                FormReferenceData.decodeFromBase64(it)
            }
        )

        return viewModelFactory
    }
}
