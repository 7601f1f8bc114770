/*
 * One-off events: place at x and y, hide or flash viewports, show an error, or prepare a sheet.
 */
package com.ixlebex.android.components.placeMe

sealed class Event {
    data class PlaceMe(val x: Float, val y: Float) : Event()
    object HideViewports : Event()
    object ShowError : Event()
    object FlashViewports : Event()
    data class PreparePlaceMe(val id: SheetId) : Event()
}
