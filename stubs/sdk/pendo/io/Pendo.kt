// Stand-in for the Pendo Android SDK (sdk.pendo.io, not served by the registry): the calls the app
// makes (setup, startSession, setVisitorData, track). It keeps the session and the tracked events
// in memory and sends nothing.
package sdk.pendo.io

import android.app.Application

object Pendo {
    @Volatile
    var appKey: String? = null
        private set

    @Volatile
    var visitorId: String? = null
        private set

    @Volatile
    var accountId: String? = null
        private set

    private val visitorData = mutableMapOf<String, Any>()
    private val trackedEvents = mutableListOf<Pair<String, Map<String, Any>>>()

    @JvmStatic
    fun setup(app: Application, appKey: String, options: Any?, callback: Any?) {
        this.appKey = appKey
    }

    /**
     * Starts a session for the visitor; a null visitor id is an anonymous session.
     */
    @JvmStatic
    fun startSession(
        visitorId: String?,
        accountId: String?,
        visitorData: Map<String, Any>?,
        accountData: Map<String, Any>?
    ) {
        synchronized(this) {
            this.visitorId = visitorId
            this.accountId = accountId
            this.visitorData.clear()
            visitorData?.let { this.visitorData.putAll(it) }
        }
    }

    @JvmStatic
    fun setVisitorData(data: Map<String, Any>) {
        synchronized(this) { visitorData.putAll(data) }
    }

    @JvmStatic
    fun track(event: String, properties: Map<String, Any>?) {
        synchronized(this) { trackedEvents.add(event to (properties ?: emptyMap())) }
    }

    @JvmStatic
    fun getVisitorData(): Map<String, Any> = synchronized(this) { visitorData.toMap() }

    @JvmStatic
    fun getTrackedEvents(): List<Pair<String, Map<String, Any>>> = synchronized(this) { trackedEvents.toList() }
}
