/*
 * Keeps the chosen location ids and the saved navigation Bundle in an AndroidX ViewModel.
 */
package com.ixlebex.android.components.locations.lbs.location

import android.os.Bundle
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SelectedLocationsViewModel @Inject constructor() : ViewModel() {
    var selectedLocationsIds = listOf<String>()
    var lbsNavigationState: Bundle? = null
}
