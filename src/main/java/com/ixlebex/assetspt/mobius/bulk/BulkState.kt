/*
 * Bulk state is a singleton object holding no fields.
 */
package com.ixlebex.assetspt.mobius.bulk

object BulkState
