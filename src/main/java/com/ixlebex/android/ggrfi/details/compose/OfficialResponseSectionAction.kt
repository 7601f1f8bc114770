package com.ixlebex.android.ggrfi.details.compose

// Default no-op action for the official response section.
internal val OfficialResponseSectionAction: () -> Unit = {}
