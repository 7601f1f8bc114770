/*
 * Reads and writes asset status step sets for one project through generated SQLDelight queries.
 * Each read passes one of three mapper methods to a query and wraps the result in ListQuery or
 * OneQuery. The plain mapper copies columns as stored. The gg mapper replaces a default set's name
 * with a localized label. The complete mapper also parses a JSON column of statuses into status
 * models. Writes go through upsert, and deletes go through chunkedTransaction, with the queries
 * object serving as the transacter.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSetQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetStatusJson
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

internal class AssetStatusStepSetRepositoryImpl(
  projectUid: ProjectUid,
  private val assetStatusStepSetQueries: AssetStatusStepSetQueries,
  private val localizer: Localizer,
) : ProjectScopedRepository<AssetStatusStepSet>(projectUid), AssetStatusStepSetRepository {

  /**
   * The queries object doubles as the transacter, so transactions opened through it run on the
   * same driver as the queries below.
   */
  override val transacter: Transacter = assetStatusStepSetQueries

  /**
   * Delegates straight to the generated query and opens no transaction of its own; callers wanting
   * atomic batches must open one.
   */
  override fun upsert(item: AssetStatusStepSet) {
    assetStatusStepSetQueries.upsert(item)
  }

  /**
   * Builds a full status set from one row whose statuses arrive as a serialized JSON array. A null
   * statusesJson throws at the non-null assertion.
   */
  internal fun completeAssetStatusStepSetModelMapper(
    uid: AssetStatusStepSetUid,
    name: String?,
    description: String?,
    isActive: Boolean?,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String?,
    sortOrder: Long? = null,
  ): CompleteAssetStatusSet {
    // The column must parse as a JSON array, or jsonArray throws and the whole query mapping
    // fails.
    val statusesArray = PG_JSON.parseToJsonElement(statusesJson!!).jsonArray

    // Elements flagged by recursiveIsObjNull are dropped and the rest decode as AssetStatusJson.
    // For example, an array of three elements with one flagged entry yields two statuses.
    val allActiveStatuses = statusesArray.mapNotNull { statusJsonElement ->
      when {
        statusJsonElement.recursiveIsObjNull() -> null
        else -> PG_JSON.decodeFromJsonElement<AssetStatusJson>(statusJsonElement)
      }
    }

    // The name goes through getLocalizedStatusSetName, so default sets get the same label here as
    // from ggAssetStatusStepSetModelMapper.
    return CompleteAssetStatusSet(
      uid,
      getLocalizedStatusSetName(isDefault, name),
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      allActiveStatuses.map { assetStatusJson ->
        assetStatusJson.run {
          // Inside run, the explicit this. picks the status's own uid, description, isActive and
          // sortOrder rather than the mapper parameters of the same names; dropping it would
          // silently copy the set's values into every status.
          GGAssetStatusModel(
            this.uid,
            createdAt,
            createdBy,
            this.description,
            label,
            bucket,
            color,
            statusStepSetId,
            this.isActive,
            this.sortOrder,
          )
        }
      }
    )
  }


  /**
   * Splits the uids into chunks and runs the delete query for each inside chunkedTransaction.
   */
  fun delete(uids: List<AssetStatusStepSetUid>) =
    chunkedTransaction(uids, assetStatusStepSetQueries::delete)

  /**
   * Each plain and gg pair reads the same query and differs only in the mapper, so only the gg
   * variants show localized default names.
   */
  override fun allAssetStatusStepSets(): ListQuery<AssetStatusStepSetModel> =
    ListQuery(assetStatusStepSetQueries.selectAll(::assetStatusStepSetModelMapper))

  override fun ggAllAssetsStatusStepSets(): ListQuery<GGAssetStatusStepSetModel> =
    ListQuery(assetStatusStepSetQueries.selectAll(::ggAssetStatusStepSetModelMapper))

  override fun forUid(uid: AssetStatusStepSetUid): OneQuery<AssetStatusStepSetModel> =
    OneQuery(assetStatusStepSetQueries.uid(uid, ::assetStatusStepSetModelMapper))

  override fun ggForUid(uid: AssetStatusStepSetUid): OneQuery<GGAssetStatusStepSetModel> =
    OneQuery(assetStatusStepSetQueries.uid(uid, ::ggAssetStatusStepSetModelMapper))

  override fun allDefaultAssetStatusSteps(): ListQuery<AssetStatusStepSetModel> =
    ListQuery(assetStatusStepSetQueries.getDefault(::assetStatusStepSetModelMapper))

  override fun ggAllDefaultAssetStatusSteps(): ListQuery<GGAssetStatusStepSetModel> =
    ListQuery(assetStatusStepSetQueries.getDefault(::ggAssetStatusStepSetModelMapper))

  /**
   * All complete-set reads use completeAssetStatusStepSetModelMapper, so each returned row's
   * statuses JSON is parsed, and a row with a null statuses column throws while mapping.
   */
  override fun ggGetDefaultStatusStepSet(): OneQuery<CompleteAssetStatusSet> {
    return OneQuery(
      assetStatusStepSetQueries.selectCompleteDefaultStatusSet(
        mapper = ::completeAssetStatusStepSetModelMapper,
      )
    )
  }

  override fun getStatusSetByAssetUid(uid: AssetUid): OneQuery<CompleteAssetStatusSet> {
    return OneQuery(
      assetStatusStepSetQueries.selectStatusSetByAsset(
        assetUid = uid,
        mapper = ::completeAssetStatusStepSetModelMapper,
      )
    )
  }

  /**
   * No fallback logic runs in Kotlin here; whichever row statusSetByAssetOrDefault selects is
   * mapped as is.
   */
  override fun getStatusSetByAssetUidOrDefault(uid: AssetUid): OneQuery<CompleteAssetStatusSet> {
    return OneQuery(
      assetStatusStepSetQueries.statusSetByAssetOrDefault(
        assetUid = uid,
        mapper = ::completeAssetStatusStepSetModelMapper,
      )
    )
  }

  override fun getStatusSetByCategoryOrDefault(categoryUid: AssetCategoryUid): OneQuery<CompleteAssetStatusSet> {
    return OneQuery(
      assetStatusStepSetQueries.statusSetByCategoryOrDefault(
        categoryUid = categoryUid,
        mapper = ::completeAssetStatusStepSetModelMapper,
      )
    )
  }

  override fun ggGetStatusSetByCategory(categoryUid: AssetCategoryUid): OneQuery<CompleteAssetStatusSet> {
    val mapper = ::completeAssetStatusStepSetModelMapper
    return OneQuery(assetStatusStepSetQueries.selectStatusSetByCategory(categoryUid, mapper))
  }

  override fun getStatusSetByStatusUid(statusUid: AssetStatusUid): OneQuery<CompleteAssetStatusSet> {
    val mapper = ::completeAssetStatusStepSetModelMapper
    return OneQuery(assetStatusStepSetQueries.selectStatusSetByStatus(statusUid, mapper))
  }

  override fun ggGetAllStatusSet(): ListQuery<CompleteAssetStatusSet> {
    val mapper = ::completeAssetStatusStepSetModelMapper
    return ListQuery(assetStatusStepSetQueries.allStepsSetsWithStatus(mapper))
  }

  /**
   * Copies columns unchanged, so default sets keep their stored name.
   */
  internal fun assetStatusStepSetModelMapper(
    uid: AssetStatusStepSetUid,
    name: String?,
    description: String?,
    isActive: Boolean?,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
  ): AssetStatusStepSetModel =
    AssetStatusStepSetModel(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
    )

  internal fun ggAssetStatusStepSetModelMapper(
    uid: AssetStatusStepSetUid,
    name: String?,
    description: String?,
    isActive: Boolean?,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
  ): GGAssetStatusStepSetModel =
    GGAssetStatusStepSetModel(
      uid,
      getLocalizedStatusSetName(isDefault, name),
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
    )

  /**
   * When isDefault is true the stored name is ignored. For example, a default row named "Standard"
   * reads as the localizer's DEFAULT string. Otherwise the name is returned, possibly null.
   */
  private fun getLocalizedStatusSetName(isDefault: Boolean, name: String?): String? {
    return when {
      isDefault -> localizer.get(LocalizedString.DEFAULT)
      else -> name
    }
  }

  /**
   * Rebuilds a row from the model and upserts it. AssetStatusStepSetModel comes from the plain
   * mapper, so its name is the stored one and writing it back does not overwrite it with the
   * localized label.
   */
  fun commitAssetStatusStepSet(assetStatusStepSetModel: AssetStatusStepSetModel) {
    upsert(
      assetStatusStepSetModel.run {
        AssetStatusStepSet(
          uid,
          name,
          description,
          isActive,
          isDefault,
          inheritedFromCategoryId,
        )
      }
    )
  }
}
