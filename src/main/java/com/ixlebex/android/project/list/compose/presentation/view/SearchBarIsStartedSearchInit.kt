/*
 * Each invoke call returns a new MutableState<Boolean> that starts at false, used to initialise
 * the started-search flag.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchBarIsStartedSearchInit : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
