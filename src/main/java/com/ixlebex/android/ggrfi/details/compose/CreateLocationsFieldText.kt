package com.ixlebex.android.ggrfi.details.compose

// Value-change callback for the locations field; the entered text is ignored.
internal val CreateLocationsFieldText: (String) -> Unit = {}
