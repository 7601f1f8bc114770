package com.ixlebex.android.components.interfaces

import android.content.res.Resources
import com.ixlebex.android.domain.interfaces.HasUid

/**
 * Linkable objects are identified through HasUid. Names are resolved with Resources, so they
 * follow the current locale rather than being stored as fixed text.
 */
interface Linkable : HasUid {
    /**
     * Gets the name of the object at the link's target.
     * @param resources: used to look up string resources
     * @return The name of the target of the link as a String
     */
    fun getTargetName (resources: Resources): String

    /**
     * Gets possible names of the object at the link's target previously saved to this link.
     * @param resources: used to look up string resources
     * @return List of all legacy names of the target
     */
    fun getLegacyTargetNames(resources: Resources): List<String>

    /**
     * Gets the resource ID to display as the "Jump to" location type of this link. For example:
     * "Jump to Issue 12" or just "Jump to floor plan".
     * @return A string resource ID representing the link's parent element name
     */
    fun getJumpToStringResId(): Int
}
