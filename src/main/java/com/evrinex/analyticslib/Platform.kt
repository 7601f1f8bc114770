/*
 * Four constants, IOS, WEB, WINDOWS and ANDROID, with lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class Platform(val rawValue: String) {
    IOS("ios"),
    WEB("web"),
    WINDOWS("windows"),
    ANDROID("android");
}
