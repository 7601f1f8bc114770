package com.evrinex.analyticslib

/**
 * Upload file list actions with capitalized rawValue strings, GOTOFOLDER mapping to camel-case
 * "GoToFolder".
 */
enum class UploadFileListAction(val rawValue: String) {
    OPEN("Open"),
    DISCARD("Discard"),
    RETRY("Retry"),
    GOTOFOLDER("GoToFolder")
}
