/*
 * Declares an empty open class with no members, so it can be subclassed.
 */
package com.ixlebex.av2foundation.tools

open class MenuItem
