package com.evrinex.analyticslib

/**
 * Different authentication domain types.
 */
enum class LoginProtocol(val rawValue: String) {
    /**
     * Password or custom, with the lowercase constant names as raw values.
     */
    PASSWORD("password"),
    CUSTOM("custom")
}
