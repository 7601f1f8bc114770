/*
 * Event object that holds a single relative path string for a created asset.
 */
package com.ixlebex.android.events

class AssetCreatedEvent(val relativePath: String)
