/*
 * Each invoke call returns a new MutableState<Boolean> that starts at false, used to initialise
 * the search-clear flag.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ProjectListTopAppBarSearchClearInit : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
