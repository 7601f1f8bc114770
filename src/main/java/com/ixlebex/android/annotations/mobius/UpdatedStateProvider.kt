/*
 * Ignores its argument and returns whatever state the shared Ref holds when invoke is called.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.state.GlobalState
import kotlin.jvm.internal.Ref

class UpdatedStateProvider(private val updatedTsc: Ref.ObjectRef<GlobalState>): (GlobalState) -> GlobalState {
    override fun invoke(globalState: GlobalState) = updatedTsc.element
}
