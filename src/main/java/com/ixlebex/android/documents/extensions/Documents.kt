package com.ixlebex.android.documents.extensions

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.documents.DocumentCategory
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.documents.RfiReferencedDocument
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.documents.room.entities.DocumentVersionEntity
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.GGSubmittalReferencedDocument
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import java.util.Locale

/**
 * Sequence is narrowed to Int for storage, the type is stored as its lowercased name using the
 * default locale, the namespace as its string, and forceDeletion fills the entity's deletion flag.
 */
fun Document.toDisk(forceDeletion: Boolean = false): DocumentEntity {
    return DocumentEntity(
        uid,
        projectUid,
        parentUid,
        path,
        updatedByUid,
        createdByUid,
        sequence.toInt(),
        fileType,
        type.name.lowercase(Locale.getDefault()),
        createdAt,
        updatedAt,
        namespace.string,
        name,
        sourceName,
        forceDeletion,
        s3Key
    )
}

/**
 * The file location is keyed on project uid, uid and source name, the same inputs the RFI
 * reference version uses, so matching values give the same file item.
 */
fun Document.getSourceFileItem(): FileItem {
    return FileItem.newDocumentItem(projectUid, uid, sourceName)
}

/**
 * Builds the fetcher arguments from the application object reached through the context.
 */
fun Document.getSourceResourceFetcherArgs(context: Context): ResourceFetcher.Args {
    return ResourceFetcherArgsFactory.createDocumentArgs(IxleBexApp.getApp(context), this)
}

/**
 * Copies a version's identity, owning document, storage key, creation time and size into its Room
 * entity.
 */
fun Document.Version.toDisk(): DocumentVersionEntity {
    return DocumentVersionEntity(
        uid,
        projectUid,
        documentUid,
        s3Key,
        createdAt,
        size
    )
}

/**
 * A null parent uid becomes an empty string in the reference.
 */
fun Document.toRfiReference(): RfiReferencedDocument {
    return RfiReferencedDocument(
        uid,
        projectUid,
        sourceName,
        name,
        createdAt,
        parentUid.orEmpty(),
        fileType
    )
}

/**
 * The result always uses ProjectMode.IXLEBEX, gets an empty list and null for the last two
 * fields, and has its sequence widened back to Long.
 */
fun DocumentEntity.toDomain(): Document {
    // projectUid comes after sequence here, unlike in toDisk, because the domain constructor
    // orders its arguments differently.
    return Document(
        ProjectMode.IXLEBEX,
        uid,
        parentUid,
        path,
        updatedByUid,
        createdByUid,
        sequence.toLong(),
        projectUid,
        fileType,
        Document.Type.getTypeByName(type),
        createdAt,
        updatedAt,
        Document.Namespace.getTypeByName(namespace),
        name,
        sourceName,
        s3Key,
        emptyList(),
        null
    )
}

/**
 * The icon and tint depend only on the file type, looked up in the category map.
 */
fun Document.getIconResource(): DocumentCategory =
    DocumentCategoryMap.getDocumentCategory(fileType)

/**
 * For RFI references the factory returns the PG variant of the fetcher arguments.
 */
fun RfiReferencedDocument.getSourceResourceFetcherArgs(context: Context): ResourceFetcher.Args.PG {
    return ResourceFetcherArgsFactory.createDocumentArgs(IxleBexApp.getApp(context), this)
}

fun RfiReferencedDocument.getSourceFileItem(): FileItem {
    return FileItem.newDocumentItem(projectUid, uid, sourceName)
}

/**
 * Submittal arguments need no context, since the factory builds them from the referenced document
 * alone.
 */
fun GGSubmittalReferencedDocument.getSourceResourceFetcherGGSubmittalArgs(): ResourceFetcher.Args.GG {
    return ResourceFetcherArgsFactory.createGGSubmittalArgs(this)
}
