/*
 * A closed set of events: show the project list drawer, report a load time as text, and Android
 * back.
 */
package com.ixlebex.android.files

sealed class Event {

    data object ShowProjectListDrawer : Event()

    data class FilesLoadedTime(val costTime: String) : Event()

    data object AndroidBack : Event()
}
