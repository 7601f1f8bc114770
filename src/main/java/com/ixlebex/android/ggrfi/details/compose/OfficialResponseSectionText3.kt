package com.ixlebex.android.ggrfi.details.compose

// Value-change callback that ignores the entered text.
internal val OfficialResponseSectionText3: (String) -> Unit = {}
