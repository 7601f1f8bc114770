/*
 * Sealed set of anonymous download tasks, each with a fixed name.
 */
package com.ixlebex.pgfoundation.sync.anonymous

internal sealed class AnonymousDownloadTask {
    abstract val name: String
    object FeatureFlags : AnonymousDownloadTask() {
        override val name: String = "FEATURE_FLAGS"
    }
}
