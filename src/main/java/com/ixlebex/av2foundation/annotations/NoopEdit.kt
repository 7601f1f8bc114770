/*
 * Markup edit with no data, existing as one shared singleton instance.
 */
package com.ixlebex.av2foundation.annotations

data object NoopEdit : MarkupEdit
