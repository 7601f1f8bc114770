/*
 * Runs the numeric filter's MVI loop: a MobiusViewModel that drives NumericState through a
 * NumericFilterUpdater built directly from the given Context, plus a nested
 * ViewModelProvider.Factory.
 */
package com.ixlebex.assets.filters.numeric

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

class NumericFilterViewModel @Inject constructor(
    context: Context,
    initialState: NumericState
) : MobiusViewModel<NumericAction, Nothing, NumericState, NumericState, Nothing>(
    updater = NumericFilterUpdater(context),
    initialState = initialState
) {

    class Factory @Inject constructor(
        @AppContext private val context: Context
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and returns a NumericFilterViewModel with the initial state. The cast
         * is unchecked, so callers must ask for this class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            NumericFilterViewModel(context, NumericState.initialState()) as T
    }
}
