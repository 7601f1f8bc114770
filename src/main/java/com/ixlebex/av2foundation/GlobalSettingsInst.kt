/*
 * The concrete subclass of the sealed GlobalSettings that Global.kt creates.
 */
package com.ixlebex.av2foundation

internal class GlobalSettingsInst : GlobalSettings()
