package com.ixlebex.pgfoundation.domain.models.binaryData

import kotlinx.serialization.Serializable

/**
 * The kind of one downloadable binary. Stored by constant name, so renaming a constant orphans
 * the rows that hold it.
 *
 * [folderName] is the folder under the project's binary root that holds binaries of this type
 * (see ProjectBinaryFilePath); all viewable resources share "bim". [fileName] is the file name
 * that a viewable's property database file has in its output folder; other types have none.
 * [resourceBinaryTypeName] names the string resource that the app shows for the type.
 */
@Serializable
enum class BinaryType(
    val folderName: String,
    val transportType: BinaryDataTransportType = BinaryDataTransportType.HTTP_DOWNLOAD,
    val fileName: String = "",
) {
    SHEET("sheets"),
    SHEET_PDF("sheet_pdfs"),
    SHEET_THUMBNAIL("sheet_thumbs"),
    PHOTO("photos"),
    PHOTO_THUMBNAIL("photo_thumbnails"),
    USER_PROFILE_PHOTO("user_profile_photos"),
    ATTACHMENT("attachment"),
    ATTACHMENT_THUMBNAIL("attachment_thumbnails"),
    SUBMITTALS_ATTACHMENT("submittals_attachments"),
    RFI_HIDDEN_FILES("rfi_hidden_files"),
    FORM("forms"),
    FORM_THUMBNAIL("form_thumbnails"),
    FIELD_REPORT("field_reports"),
    FILE("files"),
    SPECS_PDF("specs"),
    SPECS_SEARCH_FILES("specs_search"),
    DOCUMENT("documents"),
    PDF_BUBBLE_MANIFEST("documents"),
    DOCUMENT_BUBBLE_MANIFEST("bim"),
    VIEWABLE_PDF("bim"),
    VIEWABLE_AEC_MODEL_DATA("bim"),
    VIEWABLE_RESOURCE_UNKNOWN("bim"),
    VIEWABLE_F2D_MANIFEST("bim"),
    VIEWABLE_F2D_GEOMETRY("bim"),
    VIEWABLE_F2D_IMAGE("bim"),
    VIEWABLE_F2D_METADATA("bim"),
    VIEWABLE_PDB_ATTRIBUTES("bim", fileName = "objects_attrs.json.gz"),
    VIEWABLE_PDB_VALUES("bim", fileName = "objects_vals.json.gz"),
    VIEWABLE_PDB_IDS("bim", fileName = "objects_ids.json.gz"),
    VIEWABLE_PDB_AVS_PACK("bim", fileName = "objects_avs.json.gz"),
    VIEWABLE_PDB_AVS_INDEX("bim", fileName = "objects_offs.json.gz"),
    VIEWABLE_PDB_DBID_INDEX("bim"),
    VIEWABLE_PDB_VIEWABLES("bim"),
    VIEWABLE_PDB_RCVS("bim"),
    VIEWABLE_PDB_UNKNOWN("bim"),
    VIEWABLE_OTG_MODEL("bim"),
    VIEWABLE_OTG_FRAGMENT_LIST("bim"),
    VIEWABLE_OTG_FRAGMENT_LIST_EXTRA("bim"),
    VIEWABLE_OTG_GEOMETRY_HASHLIST("bim"),
    VIEWABLE_OTG_MATERIAL_HASHLIST("bim"),
    VIEWABLE_OTG_GEOMETRY_RESOURCE("bim", BinaryDataTransportType.WEBSOCKET_DOWNLOAD),
    VIEWABLE_OTG_MATERIAL_RESOURCE("bim", BinaryDataTransportType.WEBSOCKET_DOWNLOAD),
    VIEWABLE_OTG_TEXTURE_MANIFEST("bim"),
    VIEWABLE_OTG_TEXTURE("bim"),
    VIEWABLE_VIEWPOINT_PACKFILE("bim"),
    VIEWABLE_VIEWPOINT_TREE_PACKFILE("bim"),
    VIEWABLE_VIEWPOINT_CAMERA_PACKFILE("bim"),
    VIEWABLE_VIEWPOINT_OVERRIDE_PACKFILE("bim");

    /** The string resource name ("binarytype_sheet" for SHEET). */
    val resourceBinaryTypeName: String
        get() = "binarytype_" + name.lowercase()

    companion object {
        val httpTypes: Set<BinaryType> by lazy(BinaryTypeHttpTypes)
        val websocketTypes: Set<BinaryType> by lazy(BinaryTypeWebsocketTypes)
        val documentTypes: Set<BinaryType> by lazy(BinaryTypeDocumentTypes)
        val dsResourceTypes: Set<BinaryType> by lazy(BinaryTypeDsResourceTypes)
        val bubbleManifestTypes: Set<BinaryType> by lazy(BinaryTypeBubbleManifestTypes)

        /** The types whose binaries live in [folderName], in declaration order. */
        fun typesForFolderName(folderName: String): List<BinaryType> =
            entries.filter { it.folderName == folderName }
    }
}
