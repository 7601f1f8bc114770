/*
 * Function object returning the activity's default view-model provider factory, read at call time
 * rather than at construction.
 */
package com.ixlebex.android.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
