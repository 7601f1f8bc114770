/*
 * Keeps one project's photo tags in SQLDelight tables and queues create and delete push operations
 * that carry this repository with them. The push methods build an operation, hand it to the
 * consumer returned by the provider, and return the operation's uid, while upsert and the
 * model-based delete write rows directly. Reads wrap the generated queries in OneQuery or
 * ListQuery and map stored tag types back to PhotoTagType. The string key given to delete is the
 * PG_JSON encoding made in pushDeletePhotoTag, so both sides must keep the same PGPhotoTagModel
 * shape.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos_internal.push.CreatePGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.DeletePGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.PGPhotoTagCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class PGPhotoTagRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val photoTagQueries: PGPhotoTagQueries,
) : ProjectScopedRepository<PGPhotoTag>(projectUid),
    Upsertable<PGPhotoTag>,
    Deletable<String>,
    PGPhotoTagRepository {
    /**
     * The queries object serves as the transacter, so the transaction in deleteByPGPhotoTags runs
     * on the same database these queries use.
     */
    override val transacter: Transacter = photoTagQueries

    /**
     * The key must decode as a PGPhotoTagModel JSON string; a key that does not decode makes
     * decodeFromString throw before any row is touched.
     */
    override fun delete(key: String) =
        delete(PG_JSON.decodeFromString<PGPhotoTagModel>(key))

    override fun pushDeletePhotoTag(operationDescription: String, model: PGPhotoTagModel): OperationUid {
        // The model is stored as a PG_JSON string, and that string is the key later passed to
        // delete(key: String).
        val operation = DeletePGPhotoTagOperation(
            operationDescription,
            PG_JSON.encodeToString(model),
            this,
        )
        // The provider is called on every push, so the consumer is looked up at use time rather
        // than when the repository is built.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun pushCreatePhotoTag(operationDescription: String, model: PGPhotoTagModel): OperationUid {
        // The check runs before the operation exists, so a 65-character name throws
        // IllegalArgumentException and nothing is queued, while exactly 64 characters passes.
        require(model.tagName.length <= MAX_TAG_NAME_LENGTH) { "tagName cannot be longer than 64 characters" }

        val operation = CreatePGPhotoTagOperation(
            operationDescription,
            creatable = PGPhotoTagCreatable(
                photoUid = model.photoUid,
                tagName = model.tagName,
                tagType = model.tagType
            ),
            repository = this,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun upsert(item: PGPhotoTag) {
        photoTagQueries.upsert(item)
    }

    override fun delete(model: PGPhotoTagModel) {
        // A row is removed only when photo uid, tag name and tag type all match; the type goes
        // through DbEnum.Value to match how it is stored.
        photoTagQueries.delete(
            photoUid = model.photoUid,
            tagName = model.tagName,
            tagType = DbEnum.Value(model.tagType)
        )
    }

    override fun fetchPGPhotoTag(pgPhotoTag: PGPhotoTagModel): OneQuery<PGPhotoTagModel> {
        return OneQuery(
            photoTagQueries.fetchPGPhotoTag(
                photoUid = pgPhotoTag.photoUid,
                tagName = pgPhotoTag.tagName,
                tagType = DbEnum.Value(pgPhotoTag.tagType),
                mapper = ::pgPhotoTagModelMapper
            )
        )
    }

    /**
     * A null or blank query sets tagNameFilterEnabled to 0, so whitespace-only input does not
     * filter the results.
     */
    override fun fetchPGTags(searchQuery: String?): ListQuery<PGTagModel> {
        // The query string is passed through unchanged even when the flag disables filtering; for
        // "ab" the flag is enabled and the string is used as the search term.
        return ListQuery(
            photoTagQueries.fetchPGTags(
                tagNameFilterEnabled = searchQuery.isNullOrBlank().not().toSqlLong(),
                searchQuery = searchQuery,
                mapper = ::pgTagModelMapper
            )
        )
    }

    override fun fetchTagNames(types: List<PhotoTagType>): ListQuery<String> {
        // Each requested type is wrapped in DbEnum.Value so the list matches the stored column
        // form.
        return ListQuery(photoTagQueries.fetchTagNames(tagType = types.map { DbEnum.Value(it) }))
    }

    override fun fetchUnselectedTagNamesByPhotoUid(photoUid: String, types: List<PhotoTagType>): ListQuery<String> {
        return ListQuery(
            photoTagQueries.fetchUnselectedTagNamesByPhotoUid(
                photoUid = photoUid,
                tagType = types.map { DbEnum.Value(it) }
            )
        )
    }

    override fun fetchAllPGPhotoTags(): ListQuery<PGPhotoTagModel> {
        return ListQuery(photoTagQueries.fetchAllPGPhotoTags(::pgPhotoTagModelMapper))
    }

    override fun fetchPhotoTagsByPhotoUids(photoUids: List<String>): ListQuery<PGPhotoTagModel> {
        return ListQuery(
            photoTagQueries.fetchPGPhotoTagsByPhotoUids(
                photoUid = photoUids,
                mapper = ::pgPhotoTagModelMapper
            )
        )
    }

    override fun fetchPhotoTagsByPhotoUid(photoUid: String): ListQuery<PGPhotoTagModel> {
        return ListQuery(
            photoTagQueries.fetchPGPhotoTagsByPhotoUid(
                photoUid = photoUid,
                mapper = ::pgPhotoTagModelMapper
            )
        )
    }

    override fun deleteByPGPhotoTags(models: Iterable<PGPhotoTagModel>) {
        transacter.transaction {
            // The qualified reference is needed because inside the transaction block this is the
            // transaction, and it picks the delete overload that takes a model; the models are all
            // deleted inside one transaction.
            models.onEach(this@PGPhotoTagRepositoryImpl::delete)
        }
    }

    private fun pgPhotoTagModelMapper(photoUid: String, tagName: String, tagType: DbEnum<PhotoTagType>): PGPhotoTagModel {
        // USER is the fallback handed to enumValue when the stored type is read back.
        return PGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
    }

    private fun pgTagModelMapper(tagName: String, tagType: DbEnum<PhotoTagType>): PGTagModel {
        return PGTagModel(tagName, tagType.enumValue(PhotoTagType.USER))
    }

    companion object {
        /**
         * The limit is enforced only in pushCreatePhotoTag; upsert writes whatever name it is
         * given.
         */
        private const val MAX_TAG_NAME_LENGTH = 64
    }
}
