/*
 * Function object returning the activity's view-model store, looked up on each call.
 */
package com.ixlebex.android.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore = activity.viewModelStore

}
