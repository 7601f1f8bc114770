/*
 * Base for effect handlers: it holds the action receiver and three supervised scopes on the main,
 * analytics and IO dispatchers, all sharing one exception handler. An uncaught failure in any of
 * them goes to handleEffectProcessingFailure together with the effect found in the failing
 * coroutine's context, or null when the coroutine was not started through Effect.launch.
 */
package com.ixlebex.elephant.uistate.util

import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.EffectReceiver
import com.ixlebex.elephant.uistate.interfaces.StandardDispatchers
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

abstract class Processor<E : Effect, A : Action>(
    val actionReceiver: ActionReceiver<A>,
    private val handleEffectProcessingFailure: (Throwable, Effect?) -> Unit,
    dispatchers: StandardDispatchers
) : EffectReceiver<E> {
    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines launched in these scopes
     * report to it.
     */
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            handleEffectProcessingFailure(exception, context[EffectBeingProcessed]?.effect)
    }

    /**
     * With a SupervisorJob, a failed child does not cancel its siblings or the scope.
     */
    val mainScope = CoroutineScope(SupervisorJob() + dispatchers.mainDispatcher + handler)
    val analyticsScope = CoroutineScope(SupervisorJob() + dispatchers.analyticsDispatcher + handler)
    protected val ioScope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher + handler)
}
