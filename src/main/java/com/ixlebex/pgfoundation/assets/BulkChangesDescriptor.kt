/*
 * Produces description texts for bulk edits of asset status, location, category, description,
 * custom attributes and references. assetName is nullable in every method except the two reference
 * operations.
 */
package com.ixlebex.pgfoundation.assets

interface BulkChangesDescriptor {

    fun getDescriptionTextForBulkStatusChange(status: String, assetName: String?) : String

    fun getDescriptionTextForBulkLocationChange(
        location: String,
        assetName: String?
    ) : String

    fun getDescriptionTextForBulkCategoryChange(category: String, assetName: String?) : String

    fun getDescriptionTextForBulkDescriptionChange(assetName: String?) : String

    fun getDescriptionTextForCustomAttributesChange(caCount: Int, assetName: String?) : String

    fun getDescriptionTextForReferencesRemoval(refsCount: Int, assetName: String) : String

    fun getDescriptionTextForReferencesAddition(refsCount: Int, assetName: String) : String

}
