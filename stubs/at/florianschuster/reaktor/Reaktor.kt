// Stand-in for the Reaktor library (at.florianschuster.reaktor, not served by the registry): where
// the errors of every Reactor's streams go.
package at.florianschuster.reaktor

object Reaktor {
    @Volatile
    private var crashInDebug: Boolean = true

    @Volatile
    private var handler: ((Throwable) -> Unit)? = null

    /**
     * Sends every error of the Reactors' streams to [handler]. With [crashInDebug], an error is
     * also rethrown while a debugger is attached (so it is not missed while developing).
     */
    @JvmStatic
    fun handleErrorsWith(crashInDebug: Boolean = true, handler: (Throwable) -> Unit) {
        this.crashInDebug = crashInDebug
        this.handler = handler
    }

    internal fun handleError(error: Throwable) {
        handler?.invoke(error)
        if (crashInDebug && android.os.Debug.isDebuggerConnected()) throw error
    }
}
