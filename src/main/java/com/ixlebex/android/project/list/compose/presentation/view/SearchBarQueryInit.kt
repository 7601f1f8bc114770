/*
 * Each invoke call returns a new MutableState<String> that starts as an empty query.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SearchBarQueryInit : Function0<MutableState<String>> {
    override operator fun invoke(): MutableState<String> = mutableStateOf("")
}
