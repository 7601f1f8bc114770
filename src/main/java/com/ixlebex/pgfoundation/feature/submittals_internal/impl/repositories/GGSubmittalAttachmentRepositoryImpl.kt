/*
 * Stores and reads submittal attachment rows for one project through generated SQL queries. Reads
 * wrap a query in ListQuery or OneQuery, and one of the two private mapper overloads turns each
 * result row into a GGSubmittalAttachmentModel. Kotlin picks the overload whose parameter list
 * matches the mapper type that the query expects. Writes go straight to itemQueries: upsert writes
 * a whole row, delete removes rows in chunks, and updateSubmittalAttachment writes a single
 * column. It chooses that column from a field enum and parses the string value into the column's
 * type. itemQueries also serves as the transacter, so transactions and statements run on the same
 * queries object.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAttachmentModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalAttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalAttachmentRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries

/**
 * The projectUid goes only to ProjectScopedRepository. None of the queries called below take it as
 * an argument, so each call reads or writes whatever table the passed queries object is bound to.
 */
class GGSubmittalAttachmentRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalAttachmentQueries,
    private val ggSubmittalCompositeQueries: GGSubmittalCompositeQueries
) : ProjectScopedRepository<GGSubmittalAttachment>(projectUid),
    GGSubmittalAttachmentRepository {
    /**
     * Returning itemQueries means transactions opened through this repository, such as the chunked
     * delete, wrap statements issued on this same object.
     */
    override val transacter: Transacter = itemQueries

    /**
     * Writes the raw table row exactly as given. No conversion to or from
     * GGSubmittalAttachmentModel happens on this path.
     */
    override fun upsert(item: GGSubmittalAttachment) = itemQueries.upsert(item)

    /**
     * Hands the uid list to chunkedTransaction, which calls itemQueries.delete once for each chunk
     * it passes in. Uids that match no row simply delete nothing.
     */
    fun delete(uids: List<GGSubmittalAttachmentUid>) {
        chunkedTransaction(uids) { uidsChunk -> itemQueries.delete(uidsChunk) }
    }

    /**
     * Clears every attachment row behind itemQueries, whatever item or revision it belongs to.
     */
    override fun deleteAll() = itemQueries.deleteAll()

    /**
     * Returns raw table rows rather than models, and it is not an override, so callers typed as
     * GGSubmittalAttachmentRepository cannot reach it.
     */
    fun items(): ListQuery<GGSubmittalAttachment> = ListQuery(itemQueries.selectAll())

    /**
     * Returns all attachments as models. Which mapper overload the reference resolves to depends
     * on the parameter count that selectAllAttachments expects, and that choice decides whether
     * filePath and downloadStatus are filled in or left null.
     */
    override fun submittalAttachments(): ListQuery<GGSubmittalAttachmentModel> =
        ListQuery(itemQueries.selectAllAttachments(::ggSubmittalAttachmentModelMapper))

    /**
     * The nullable revision becomes a 0/1 flag sent alongside the raw value. For example, revision
     * = null sends revisionEnabled = 0 with revision = null, and revision = 3 sends
     * revisionEnabled = 1 with revision = 3. The flag is 0 only when revision is null.
     */
    override fun submittalAttachmentsForItemId(
        itemId: GGSubmittalItemUid,
        revision: Int?
    ): ListQuery<GGSubmittalAttachmentModel> =
        ListQuery(
            ggSubmittalCompositeQueries.attachmentsForItemId(
                itemId = itemId,
                revisionEnabled = if (revision == null) 0L else 1L,
                revision = revision,
                mapper = ::ggSubmittalAttachmentModelMapper
            )
        )

    /**
     * Looks up a single attachment by uid through the composite queries. The result is wrapped in
     * OneQuery rather than ListQuery.
     */
    override fun submittalAttachmentForUid(uid: GGSubmittalAttachmentUid): OneQuery<GGSubmittalAttachmentModel> =
        OneQuery(
            ggSubmittalCompositeQueries.attachmentForUid(uid, ::ggSubmittalAttachmentModelMapper)
        )

    // Maps rows without local file data; file path and download status stay empty.
    private fun ggSubmittalAttachmentModelMapper(
        uid: GGSubmittalAttachmentUid,
        itemId: GGSubmittalItemUid?,
        name: String?,
        isFileUploaded: Boolean,
        url: String?,
        asyncState: String?,
        uploadUrn: String?,
        urn: String?,
        urnVersion: Int?,
        revisionFolderUrn: String?,
        isResponse: Boolean,
        revision: Int?,
        urnTypeId: String?,
        categoryId: String?,
        attachmentTypeId: String?,
        urnPage: String?,
        resourceUrns: String?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        isReview: Boolean
    ) = GGSubmittalAttachmentModel(
        uid = uid,
        itemId = itemId,
        name = name,
        isFileUploaded = isFileUploaded,
        url = url,
        asyncState = asyncState,
        uploadUrn = uploadUrn,
        urn = urn,
        urnVersion = urnVersion,
        revisionFolderUrn = revisionFolderUrn,
        isResponse = isResponse,
        revision = revision,
        urnTypeId = urnTypeId,
        categoryId = categoryId,
        attachmentTypeId = attachmentTypeId,
        urnPage = urnPage,
        resourceUrns = resourceUrns,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        isReview = isReview,
        filePath = null,
        downloadStatus = null
    )

    /**
     * Builds the same model as the overload above, but it also copies filePath and downloadStatus
     * from the row. It is selected for queries whose rows carry those two extra columns, making 24
     * parameters instead of 22.
     */
    private fun ggSubmittalAttachmentModelMapper(
        uid: GGSubmittalAttachmentUid,
        itemId: GGSubmittalItemUid?,
        name: String?,
        isFileUploaded: Boolean,
        url: String?,
        asyncState: String?,
        uploadUrn: String?,
        urn: String?,
        urnVersion: Int?,
        revisionFolderUrn: String?,
        isResponse: Boolean,
        revision: Int?,
        urnTypeId: String?,
        categoryId: String?,
        attachmentTypeId: String?,
        urnPage: String?,
        resourceUrns: String?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        isReview: Boolean,
        filePath: String?,
        downloadStatus: BinaryDownloadStatus?,
    ) = GGSubmittalAttachmentModel(
        uid = uid,
        itemId = itemId,
        name = name,
        isFileUploaded = isFileUploaded,
        url = url,
        asyncState = asyncState,
        uploadUrn = uploadUrn,
        urn = urn,
        urnVersion = urnVersion,
        revisionFolderUrn = revisionFolderUrn,
        isResponse = isResponse,
        revision = revision,
        urnTypeId = urnTypeId,
        categoryId = categoryId,
        attachmentTypeId = attachmentTypeId,
        urnPage = urnPage,
        resourceUrns = resourceUrns,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        isReview = isReview,
        filePath = filePath,
        downloadStatus = downloadStatus
    )

    /**
     * Converts one string value into the column's type and writes just that column of the row
     * matched by uid. Parsing happens before any query runs, so a value that fails to parse throws
     * and writes nothing. Fields without a case in the when fall into its else branch and are
     * ignored silently.
     */
    @Suppress("CyclomaticComplexMethod")
    fun updateSubmittalAttachment(
        field: GGSubmittalAttachmentModelField,
        value: String,
        uid: GGSubmittalAttachmentUid
    ) {
        when (field) {
            // Rewrites the row's key itself: value becomes the new uid, and uid is used to find
            // the existing row. After this call succeeds, later updates must pass the new uid, or
            // they will match no row.
            GGSubmittalAttachmentModelField.UID -> setSubmittalAttachmentUid(
                GGSubmittalAttachmentUid(value),
                uid
            )

            GGSubmittalAttachmentModelField.ITEM_ID -> setSubmittalAttachmentItemId(
                GGSubmittalItemUid(value),
                uid
            )

            GGSubmittalAttachmentModelField.NAME -> setSubmittalAttachmentName(value, uid)
            // String.toBoolean is true only for "true", ignoring case. So "1", "yes" or an empty
            // string all store false rather than failing.
            GGSubmittalAttachmentModelField.IS_FILE_UPLOADED -> setSubmittalAttachmentIsFileUploaded(
                value.toBoolean(),
                uid
            )

            GGSubmittalAttachmentModelField.URL -> setSubmittalAttachmentUrl(value, uid)
            GGSubmittalAttachmentModelField.ASYNC_STATE -> setSubmittalAttachmentAsyncState(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.UPLOAD_URN -> setSubmittalAttachmentUploadUrn(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.URN -> setSubmittalAttachmentUrn(value, uid)
            // toInt throws NumberFormatException for empty or non-numeric text such as "v2". This
            // path always passes a non-null Int, even though the setter accepts null.
            GGSubmittalAttachmentModelField.URN_VERSION -> setSubmittalAttachmentUrnVersion(
                value.toInt(),
                uid
            )

            GGSubmittalAttachmentModelField.REVISION_FOLDER_URN -> setSubmittalAttachmentRevisionFolderUrn(
                value,
                uid
            )

            // Parsed with toBoolean like the other flags, so any text other than a
            // case-insensitive "true" stores false.
            GGSubmittalAttachmentModelField.IS_RESPONSE -> setSubmittalAttachmentIsResponse(
                value.toBoolean(),
                uid
            )

            // Parsed like URN_VERSION: non-numeric text throws before the write, and null can
            // never be sent from here.
            GGSubmittalAttachmentModelField.REVISION -> setSubmittalAttachmentRevision(
                value.toInt(),
                uid
            )

            GGSubmittalAttachmentModelField.URN_TYPE_ID -> setSubmittalAttachmentUrnTypeId(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.CATEGORY_ID -> setSubmittalAttachmentCategoryId(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.ATTACHMENT_TYPE_ID -> setSubmittalAttachmentAttachmentTypeId(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.URN_PAGE -> setSubmittalAttachmentUrnPage(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.RESOURCE_URNS -> setSubmittalAttachmentResourceUrns(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.CREATED_BY -> setSubmittalAttachmentCreatedBy(
                value,
                uid
            )

            // The raw string is handed to the AbsoluteDateTime constructor as given. Any format
            // checking is up to that type, not to this method.
            GGSubmittalAttachmentModelField.CREATED_AT -> setSubmittalAttachmentCreatedAt(
                AbsoluteDateTime(value),
                uid
            )

            GGSubmittalAttachmentModelField.UPDATED_AT -> setSubmittalAttachmentUpdatedAt(
                AbsoluteDateTime(value),
                uid
            )

            GGSubmittalAttachmentModelField.UPDATED_BY -> setSubmittalAttachmentUpdatedBy(
                value,
                uid
            )

            GGSubmittalAttachmentModelField.IS_REVIEW -> setSubmittalAttachmentIsReview(
                value.toBoolean(),
                uid
            )

            else -> Unit
        }
    }

    /**
     * In this query call, AttachmentUid matches the existing row and uid is the new value, the
     * opposite of how uid is used in every other setter. Swapping the two named arguments would
     * look up the row by the new key.
     */
    private fun setSubmittalAttachmentUid(
        value: GGSubmittalAttachmentUid,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentUid(uid = value, AttachmentUid = uid)

    private fun setSubmittalAttachmentItemId(
        value: GGSubmittalItemUid,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentItemId(itemId = value, uid = uid)

    /**
     * Each setter from here on runs a single itemQueries call for one column, matched by uid. A
     * uid with no row changes nothing.
     */
    private fun setSubmittalAttachmentName(name: String, uid: GGSubmittalAttachmentUid) {
        itemQueries.setSubmittalAttachmentName(name = name, uid = uid)
    }

    private fun setSubmittalAttachmentIsFileUploaded(
        isFileUploaded: Boolean,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentIsFileUploaded(isFileUploaded = isFileUploaded, uid = uid)

    private fun setSubmittalAttachmentUrl(url: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentUrl(url = url, uid = uid)

    private fun setSubmittalAttachmentAsyncState(asyncState: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentAsyncState(asyncState = asyncState, uid = uid)

    private fun setSubmittalAttachmentUploadUrn(uploadUrn: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentUploadUrn(uploadUrn = uploadUrn, uid = uid)

    private fun setSubmittalAttachmentUrn(urn: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentUrn(urn = urn, uid = uid)

    /**
     * Accepts null, but the only caller shown passes a parsed Int, so clearing urnVersion must go
     * through another path such as upsert.
     */
    private fun setSubmittalAttachmentUrnVersion(
        urnVersion: Int?,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentUrnVersion(urnVersion = urnVersion, uid = uid)

    private fun setSubmittalAttachmentRevisionFolderUrn(
        revisionFolderUrn: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentRevisionFolderUrn(
        revisionFolderUrn = revisionFolderUrn,
        uid = uid
    )

    private fun setSubmittalAttachmentIsResponse(
        isResponse: Boolean,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentIsResponse(isResponse = isResponse, uid = uid)

    /**
     * Nullable like the urnVersion setter above; updateSubmittalAttachment never passes null here.
     */
    private fun setSubmittalAttachmentRevision(revision: Int?, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentRevision(revision = revision, uid = uid)

    private fun setSubmittalAttachmentUrnTypeId(
        urnTypeId: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentUrnTypeId(urnTypeId = urnTypeId, uid = uid)

    private fun setSubmittalAttachmentCategoryId(
        categoryId: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentCategoryId(categoryId = categoryId, uid = uid)

    /**
     * This is the one wrapper whose generated query name differs from its own: it calls
     * setSubmittalAttachmentTypeId, not setSubmittalAttachmentAttachmentTypeId.
     */
    private fun setSubmittalAttachmentAttachmentTypeId(
        attachmentTypeId: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentTypeId(attachmentTypeId = attachmentTypeId, uid = uid)

    private fun setSubmittalAttachmentUrnPage(
        urnPage: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentUrnPage(urnPage = urnPage, uid = uid)

    private fun setSubmittalAttachmentResourceUrns(
        resourceUrns: String,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentResourceUrns(resourceUrns = resourceUrns, uid = uid)

    private fun setSubmittalAttachmentCreatedBy(createdBy: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentCreatedBy(createdBy = createdBy, uid = uid)

    /**
     * Stores whatever AbsoluteDateTime was built from the caller's string. The createdAt and
     * updatedAt columns are written independently, so one does not touch the other.
     */
    private fun setSubmittalAttachmentCreatedAt(
        createdAt: AbsoluteDateTime,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentCreatedAt(createdAt = createdAt, uid = uid)

    private fun setSubmittalAttachmentUpdatedAt(
        updatedAt: AbsoluteDateTime,
        uid: GGSubmittalAttachmentUid
    ) = itemQueries.setSubmittalAttachmentUpdatedAt(updatedAt = updatedAt, uid = uid)

    private fun setSubmittalAttachmentUpdatedBy(updatedBy: String, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentUpdatedBy(updatedBy = updatedBy, uid = uid)

    /**
     * This is the last column setter. isReview comes from toBoolean in updateSubmittalAttachment,
     * so malformed text ends up as false here.
     */
    private fun setSubmittalAttachmentIsReview(isReview: Boolean, uid: GGSubmittalAttachmentUid) =
        itemQueries.setSubmittalAttachmentIsReview(isReview = isReview, uid = uid)
}
