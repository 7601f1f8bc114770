/*
 * Holds one failure reason, NO_INTERNET, whose rawValue is "no_internet".
 */
package com.evrinex.analyticslib

enum class LoginFailureReason(val rawValue: String) {
    NO_INTERNET("no_internet")
}
