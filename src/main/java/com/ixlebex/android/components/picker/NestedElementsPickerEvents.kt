/*
 * Provides one injectable channel of picker selection events, scoped to the activity component so
 * injections within it share an instance.
 */
package com.ixlebex.android.components.picker

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class NestedElementsPickerEvents @Inject constructor() :
    Events<NestedElementsPicker.NestedElementsSelectionEvents>()
