/*
 * Holds one element's database id, name, external id and property categories, and derives an id
 * and a cleaned name from the name.
 */
package com.ixlebex.android.bim.properties

data class BIMObject(
    val dbId: Long,
    val name: String,
    val externalId: String,
    val categories: List<BIMCategory>,
) {
    /**
     * The first capture group of the first REVIT_NAME_RE match in name, or null when nothing
     * matches.
     */
    val revitId: String?
        get() = REVIT_NAME_RE.find(name)?.groupValues?.get(1)

    /**
     * Removes every REVIT_NAME_RE match from name.
     */
    val nameWithoutId: String
        get() = REVIT_NAME_RE.replace(name, "")
}
