package com.ixlebex.android.annotations.views

import com.ixlebex.av2foundation.tools.IconType
import com.ixlebex.av2foundation.tools.Tool

/**
 * A [Tool] representing the "Back" entry.
 */
data object BackTool : Tool("Back", IconType.NONE)
