package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable
import io.reactivex.Observable

/**
 * Wrapper class around the observable/initial emission pattern
 */
@Stable
data class ProjectListItemState<T>(
    val initialState: T,
    val stateObservable: Observable<T>,
    val isProjectOnDevice: () -> Boolean
)
