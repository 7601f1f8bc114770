/*
 * Lists six permission levels whose rawValue strings are PascalCase, such as
 * "ViewDownloadPublish".
 */
package com.evrinex.analyticslib

enum class FolderPermissionLevel(val rawValue: String) {
    VIEW("View"),
    VIEWDOWNLOAD("ViewDownload"),
    VIEWDOWNLOADPUBLISH("ViewDownloadPublish"),
    CREATE("Create"),
    EDIT("Edit"),
    CONTROL("Control")
}
