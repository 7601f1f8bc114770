/*
 * An abstract pass-through to ViewModelReactor with the same three type parameters, initial state
 * and optional initial action.
 */
package com.ixlebex.android.viewmodels

import at.florianschuster.reaktor.android.ViewModelReactor

abstract class LegacyViewModelReactor<Action : Any, Mutation : Any, State : Any>(
    initialState: State,
    initialAction: Action? = null
) : ViewModelReactor<Action, Mutation, State>(initialState, initialAction)
