/*
 * Sealed marker type: implementations must share this module and package.
 */
package com.ixlebex.av2foundation.annotations

public sealed interface MarkupEdit
