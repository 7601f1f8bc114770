/*
 * Shared no-op handlers and preset Selection states; JvmMultifileClass merges these top-level
 * values with ToolState.kt's into one ToolStateKt facade class.
 */
@file:JvmName("ToolStateKt")
@file:JvmMultifileClass

package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.state.GlobalState

val noOp = { ToolStateTransition() }
val noOpVector = { _: PointerEvent, _: GlobalState -> ToolStateTransition() }
val noOpChar = { _: KeyEvent, _: GlobalState -> ToolStateTransition() }
val noOpGlobalState = { _: GlobalState -> ToolStateTransition() }
val noSideEffects: BeforeExitFn = { _ -> emptyList() } // Before exit do nothing
/**
 * startingToolState and toSelection are two separate Selection objects built identically.
 */
val startingToolState = Selection(Tools.selection)
val toSelection = Selection(Tools.selection)
