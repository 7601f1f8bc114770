package com.ixlebex.pgfoundation.wire_internal.viewables

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Roles are matched as exact, case-sensitive strings.
 */
internal val rolesToSkip = setOf(
  "Autodesk.AEC.ModelData",
  "Autodesk.CloudPlatform.DesignDescription",
  "Autodesk.CloudPlatform.DesignDescription.Registered",
  "titleBlockJson"
)

/**
 * Matched by string equality, so a MIME type with appended parameters does not equal this entry.
 */
internal val mimesToSkip = setOf(
  "application/autodesk-svf"
)

/**
 * getPDBResourceType maps the filename that the Viewables service gives us to a [BinaryType]
 * @param fileType the filename enumerated in the manifest
 * @return the BinaryType for the given file type.
 */
internal fun getPDBResourceType(fileType: String): BinaryType = when (fileType) {
  "PropertyAttributes" -> BinaryType.VIEWABLE_PDB_ATTRIBUTES
  "PropertyValues" -> BinaryType.VIEWABLE_PDB_VALUES
  "PropertyOffsetsBinary" -> BinaryType.VIEWABLE_PDB_AVS_INDEX
  "PropertyAVsBinary" -> BinaryType.VIEWABLE_PDB_AVS_PACK
  "DbIdMapping" -> BinaryType.VIEWABLE_PDB_DBID_INDEX
  "PropertyIDs" -> BinaryType.VIEWABLE_PDB_IDS
  else -> BinaryType.VIEWABLE_PDB_UNKNOWN
}
