/*
 * Two kinds of display item; the downloading adapter shows progress only for Binary.
 */
package com.ixlebex.android.syncStatus.adapters

enum class DisplayItemType {
        Binary, Task
    }
