package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of whether the toolbar menu is shown; starts collapsed.
 */
private object ProjectListTopAppBarShowMenuInit : Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state holder, so every remembered use starts collapsed.
     */
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
