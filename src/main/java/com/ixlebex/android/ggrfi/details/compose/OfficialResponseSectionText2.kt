package com.ixlebex.android.ggrfi.details.compose

// Value-change callback that ignores the entered text.
internal val OfficialResponseSectionText2: (String) -> Unit = {}
