package com.ixlebex.android.components.elephant

/**
 * These are argument key strings. Changing a value breaks every writer and reader still using the
 * old string, since lookups must match exactly.
 */
object ElephantArgumentKeys {
    /** The path to the database file. */
    const val ARG_DB_PATH = "dbPath"

    /** The path to the viewable file. */
    const val ARG_BUBBLE_PATH = "bubblePath"

    /** The path to the viewable texture file. */
    const val ARG_TEXTURE_PATH = "texturePath"

    const val ARG_PROJECT_UID = "projectUid"

    const val ARG_FILE_TITLE = "fileTitle"

    const val ARG_DOCUMENT_UID = "documentUid"

    const val ARG_BOUND_ENTITY_ID = "boundEntityId"

    /** The guid of the viewable properties to show. */
    const val ARG_VIEWABLE_GUID = "viewableGuid"

    const val ARG_PRE_SELECTED_ASSET_OBJECT_ID = "preSelectedAssetObjectId"
}
