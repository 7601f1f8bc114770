/*
 * Lists the two kinds of item a download setting can belong to.
 */
package com.ixlebex.pgfoundation.documents.models

enum class DownloadSettingOwnerType {
    DOCUMENT,
    FOLDER
}
