package com.ixlebex.android.domain.helpers

enum class StorageLocation {
    /**
     * Storage location on the internal device storage.
     */
    INTERNAL,
    /**
     * Storage location on an SD card.
     */
    SD_CARD
}
