/*
 * Declares an empty marker interface with no members to implement.
 */
package com.ixlebex.av2foundation.annotations

interface Placement
