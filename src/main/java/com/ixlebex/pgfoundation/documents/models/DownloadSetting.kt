/*
 * Enumerates two download modes: fetched on demand or automatically.
 */
package com.ixlebex.pgfoundation.documents.models

enum class DownloadSetting {
    ON_DEMAND,
    AUTO
}
