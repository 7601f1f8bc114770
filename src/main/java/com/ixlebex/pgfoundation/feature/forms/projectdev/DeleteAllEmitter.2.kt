package com.ixlebex.pgfoundation.feature.forms.projectdev

/**
 * Passes only the FormTemplate table name to emit; nothing else is emitted.
 */
internal object DeleteAllEmitter : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("FormTemplate")
    }
}
