/*
 * Pairs each of the two URI kinds with its scheme string.
 */
package com.ixlebex.android.files.upload.compose

enum class UriScheme(val scheme: String) {
    File("file"), Content("content")
}
