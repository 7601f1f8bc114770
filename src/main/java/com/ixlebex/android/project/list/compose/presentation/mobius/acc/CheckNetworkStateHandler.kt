package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal class CheckNetworkStateHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.CheckNetworkState) -> AccProjectListMobius.Action {
    /**
     * Reads the processor's connection state once and returns it as an InternetConnectionChanged
     * action; later connectivity changes are not reported by this handler.
     */
    override fun invoke(effect: AccProjectListMobius.Effect.CheckNetworkState): AccProjectListMobius.Action =
        AccProjectListMobius.Action.Processor.InternetConnectionChanged(processor.networkState.isConnected)
}
