/*
 * Names the fixed string keys used in the global key/value store.
 */
package com.ixlebex.pgfoundation.domain_internal

/**
 * Known global key/value store keys.
 */
internal enum class GlobalKeyValueStoreKey(val key: String) {
    MFA_BLOCKED("com.acs.user.mfa.blocked"),
    LAST_APP_BACKGROUNDED_TIMESTAMP("com.ixlebex.lastBackgroundedTimestamp")
}
