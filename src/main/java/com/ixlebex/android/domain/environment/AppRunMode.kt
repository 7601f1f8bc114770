/*
 * Two run modes, APP and TEST, each with a helper that checks for it.
 */
package com.ixlebex.android.domain.environment

enum class AppRunMode {
    APP,
    TEST;

    fun isApp() = this == APP
    fun isTest() = this == TEST
}
