/*
 * One instance per ActivityScope component, so the dialog and the edit fragment injected there
 * share it.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class ColorPickerEvents @Inject constructor() :
    Events<ColorPickerDialogFragment.ColorPickerEvent>()
