/*
 * Callback for when an element's photo or issue references change for a schema.
 */
package com.ixlebex.android.fieldreports.pgf

import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData

interface ReferenceListener {
    fun referenceListUpdated(schemaUid: String,
                             itemLevelReferenceData: ItemLevelReferenceData)
}
