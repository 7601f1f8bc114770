/*
 * Keeps one project's photo tags in a local SQLDelight table and queues create and delete
 * operations for sync. The push methods wrap a model in an operation, hand it to the consumer
 * returned by the provider lambda, and return the operation's uid. Delete operations carry the
 * whole model encoded as JSON, and delete(key) decodes a string of that form back to a model
 * before removing its row. Read methods turn tag types into DbEnum values and wrap the generated
 * queries in ListQuery or OneQuery, mapping each row to a model. Upsert and delete write to the
 * table directly.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.feature.photos_internal.push.CreateGGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.DeleteGGPhotoTagOperation
import com.ixlebex.pgfoundation.feature.photos_internal.push.GGPhotoTagCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import kotlinx.serialization.serializer

/**
 * The consumer provider is called again on every push, so each operation goes to whatever consumer
 * the lambda returns at that moment rather than one captured at construction.
 */
class GGPhotoTagRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val photoTagQueries: GGPhotoTagQueries,
) : ProjectScopedRepository<GGPhotoTag>(projectUid),
    Upsertable<GGPhotoTag>,
    Deletable<String>,
    GGPhotoTagRepository {

    /**
     * The key must be JSON of a GGPhotoTagModel, as built in pushDeletePhotoTag; text that does
     * not decode throws from kotlinx.serialization before any row is touched.
     */
    override fun delete(key: String) {
        delete(PG_JSON.decodeFromString(serializer<GGPhotoTagModel>(), key))
    }

    public override fun pushDeletePhotoTag(operationDescription: String, model: GGPhotoTagModel): OperationUid {
        // The whole model is encoded because a tag row is found by photo uid, tag name and tag
        // type together, so all three must travel in the identifier.
        val serializedType = PG_JSON.encodeToString(serializer<GGPhotoTagModel>(), model)

        val operation = DeleteGGPhotoTagOperation(
            localizedDescription = operationDescription,
            identifier = serializedType,
            repository = this,
        )

        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * The queries object doubles as the transacter, so transactions opened here run on the same
     * database the tag queries use.
     */
    override val transacter: Transacter =
        photoTagQueries

    public override fun pushCreatePhotoTag(operationDescription: String, model: GGPhotoTagModel): OperationUid {
        // The check runs before anything is queued; a 64-character name passes, a 65-character
        // name throws IllegalArgumentException, with length counted in UTF-16 chars.
        require(model.tagName.length <= 64) { "tagName cannot be longer than 64 characters" }

        val creatable = GGPhotoTagCreatable(
            photoUid = model.photoUid,
            tagName = model.tagName,
            tagType = model.tagType,
        )

        val operation = CreateGGPhotoTagOperation(operationDescription, creatable, this)
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    public override fun upsert(item: GGPhotoTag) {
        photoTagQueries.upsert(item)
    }

    public override fun delete(model: GGPhotoTagModel) {
        // Only the row matching all three fields is removed; a model with no matching row deletes
        // nothing.
        photoTagQueries.delete(
            photoUid = model.photoUid,
            tagName = model.tagName,
            tagType = DbEnum.Value(model.tagType),
        )
    }

    public override fun deleteAll() {
        photoTagQueries.deleteAll()
    }

    override fun fetchGGTags(
        searchQuery: String?,
        types: List<PhotoTagType>,
    ): ListQuery<GGTagModel> =
        ListQuery(
            photoTagQueries.fetchGGTags(
                tagNameFilterEnabled = (searchQuery?.isNotBlank() == true).toSqlLong(),
                searchQuery = searchQuery,
                tagType = types.map { DbEnum.Value(it) },
                mapper = ::ggTagModelMapper,
            ),
        )

    override fun fetchGGPhotoTag(ggPhotoTag: GGPhotoTagModel): OneQuery<GGPhotoTagModel> = OneQuery(
        photoTagQueries.fetchGGPhotoTag(
            photoUid = ggPhotoTag.photoUid,
            tagName = ggPhotoTag.tagName,
            tagType = DbEnum.Value(ggPhotoTag.tagType),
            mapper = ::ggPhotoTagModelMapper,
        ),
    )

    override fun fetchPhotoTags(
        types: List<PhotoTagType>,
    ): ListQuery<GGPhotoTagModel> =
        ListQuery(
            photoTagQueries.fetchPhotoTags(
                types.map { DbEnum.Value(it) },
                mapper = ::ggPhotoTagModelMapper,
            ),
        )

    override fun fetchPhotoTagsByPhotoUid(
        photoUid: GGPhotoUid,
        types: List<PhotoTagType>,
    ): ListQuery<GGPhotoTagModel> =
        ListQuery(
            photoTagQueries.fetchGGPhotoTagsByPhotoUid(
                photoUid,
                types.map { DbEnum.Value(it) },
                mapper = ::ggPhotoTagModelMapper,
            ),
        )

    override fun fetchPhotoTagsByPhotoUids(
        photoUids: List<GGPhotoUid>,
        types: List<PhotoTagType>,
    ): ListQuery<GGPhotoTagModel> =
        ListQuery(
            photoTagQueries.fetchGGPhotoTagsByPhotoUids(
                photoUids,
                types.map { DbEnum.Value(it) },
                mapper = ::ggPhotoTagModelMapper,
            ),
        )

    override fun fetchTagNames(types: List<PhotoTagType>): ListQuery<String> =
        ListQuery(
            photoTagQueries.fetchTagNames(
                tagType = types.map { DbEnum.Value(it) },
            ),
        )

    override fun fetchUnselectedTagNamesByPhotoUid(
        photoUid: GGPhotoUid,
        types: List<PhotoTagType>,
    ): ListQuery<String> =
        ListQuery(
            photoTagQueries.fetchUnselectedTagNamesByPhotoUid(
                photoUid = photoUid,
                tagType = types.map { DbEnum.Value(it) },
            ),
        )

    override fun deleteByGGPhotoTags(models: Iterable<GGPhotoTagModel>) {
        // Running every delete in one transaction means that if any delete throws, SQLDelight
        // rolls back the earlier ones in the batch.
        transacter.transaction {
            models.forEach { delete(it) }
        }
    }

    /**
     * The stored type is read through enumValue with USER passed as its argument; the same call
     * appears in the photo tag mapper below.
     */
    private fun ggTagModelMapper(tagName: String, tagType: DbEnum<PhotoTagType>): GGTagModel =
        GGTagModel(tagName, tagType.enumValue(PhotoTagType.USER))

    private fun ggPhotoTagModelMapper(photoUid: GGPhotoUid, tagName: String, tagType: DbEnum<PhotoTagType>): GGPhotoTagModel =
        GGPhotoTagModel(photoUid, tagName, tagType.enumValue(PhotoTagType.USER))
}
