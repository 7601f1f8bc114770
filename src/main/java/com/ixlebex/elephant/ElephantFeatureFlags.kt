/*
 * Reads and writes flags kept in native code, keyed by each FeatureFlag's ordinal widened to Long.
 * Reordering the FeatureFlag constants changes which native flag each name reaches. Instances hold
 * no state, so every instance sees the same values.
 */
package com.ixlebex.elephant

class ElephantFeatureFlags {
    operator fun get(flag: FeatureFlag): Boolean = getStatic(flag.ordinal)

    operator fun set(flag: FeatureFlag, value: Boolean) = setStatic(flag.ordinal, value)

    companion object {
        @JvmStatic
        private external fun nativeGet(flag: Long): Boolean

        @JvmStatic
        private external fun nativeSet(flag: Long, value: Boolean)

        private fun getStatic(flag: Int) = nativeGet(flag.toLong())

        private fun setStatic(flag: Int, value: Boolean) =
            nativeSet(flag.toLong(), value)
    }

}
