/*
 * Carries no state or behavior; it is only passed as an optional derivation argument.
 */
package com.ixlebex.av2foundation.appearance_derivation

class DerivationContext {}
