/*
 * Declares an interface with no members, so implementers inherit nothing from it.
 */
package com.ixlebex.android.io.forge.api

interface ForgeApiService
