package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Creates a MutableState struct remembering the given value.
 */
@Composable
fun <T> rememberMutableStateOf(value: T): MutableState<T> = remember {
    // Only the first value is kept; later calls with a different value do not update the state.
    mutableStateOf(value)
}

/**
 * Creates a MutableState struct remembering the given value.
 */
@Composable
fun <T> rememberSaveableMutableStateOf(value: T): MutableState<T> = rememberSaveable {
    // Also restored after activity recreation, so T must be storable by the default saver.
    mutableStateOf(value)
}
