/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.ixlebex.assets.elephant

class AssetsElephantMobiusKt
