// Stand-in for com.lightstep.tracer:lightstep-tracer-android (not served by the registry): the
// options builder the app fills for its tracer (collector host, access token, tags).
package com.lightstep.tracer.shared

class Options private constructor(
    val accessToken: String?,
    val collectorHost: String?,
    val componentName: String?,
    val tags: Map<String, Any>,
) {
    class OptionsBuilder {
        private var accessToken: String? = null
        private var collectorHost: String? = null
        private var componentName: String? = null
        private val tags = mutableMapOf<String, Any>()

        fun withAccessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun withCollectorHost(collectorHost: String) = apply { this.collectorHost = collectorHost }
        fun withComponentName(componentName: String) = apply { this.componentName = componentName }
        fun withTag(key: String, value: Any) = apply { tags[key] = value }
        fun build() = Options(accessToken, collectorHost, componentName, tags.toMap())
    }
}
