package com.ixlebex.android.project.list.compose.presentation.mobius.acc

/**
 * Accepts a new-user flag only when it is true and the processor reports a network connection.
 */
internal class NewUserConnectedFilter(private val processor: AccProjectListProcessor) :
    (Boolean) -> Boolean {
    override fun invoke(isNewUser: Boolean) =
        isNewUser && processor.networkState.isConnected
}
