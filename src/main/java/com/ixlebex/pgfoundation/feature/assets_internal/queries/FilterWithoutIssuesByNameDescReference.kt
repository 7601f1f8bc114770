/*
 * Wraps assetsFullFilterOrderByNameDesc on AssetWithSystemsListsQueries in a bound callable
 * reference of arity 46, holding the queries object as receiver. An array call via FunctionN is
 * size-checked, each element is cast or widened to its typed parameter, and the typed operator
 * invoke is called. That invoke relays the values in the same order to the receiver's method and
 * returns the Query it builds. The receiver is the only state, and no call order is required.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 46 must agree with the descriptor and the typed invoke. The parameters are thirteen
 * ids and filter values, thirty nullable strings, then limit, offset and the mapper, with each J
 * in the descriptor a long.
 */
internal class FilterWithoutIssuesByNameDescReference(
  receiver: Any?
) : FunctionReferenceImpl(
  46,
  receiver,
  AssetWithSystemsListsQueries::class.java,
  "assetsFullFilterOrderByNameDesc",
  "assetsFullFilterOrderByNameDesc(JJLjava/lang/String;JLjava/lang/String;JLjava/util/Collection;JLjava/util/Collection;JLjava/util/Collection;JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLkotlin/jvm/functions/Function9;)Lapp/cash/sqldelight/Query;",
  0
), FunctionN< Any?> {
  /**
   * Arguments here are already typed, so nothing is converted. Nullable strings pass as given, and
   * the mapper is forwarded without being invoked.
   */
  operator fun invoke(
    userId: Long,
    accountId: Long,
    projectUid: String,
    resolveByPasswordPosition_: Long,
    assetUidFilterPosition_: String?,
    assetUidFilterPosition_0: Long,
    assetStatusUidFilterPosition_: Collection<AssetStatusUid>,
    assetStatusUidFilterPosition_1: Long,
    assetCategoryUidFilterPosition_: Collection<AssetCategoryUid>,
    assetCategoryUidFilterPosition_0: Long,
    assignedUserUniversalIdsFilterPosition_: Collection<String>,
    assignedUserUniversalIdsFilterPosition_0: Long,
    tagsFilterPosition_: Long,
    name: String?,
    serial: String?,
    categoryCode: String?,
    manufacturer: String?,
    model: String?,
    clientAssetId: String?,
    name_: String?,
    serial_: String?,
    categoryCode_: String?,
    manufacturer_: String?,
    model_: String?,
    clientAssetId_: String?,
    name_short_: String?,
    serial_short_: String?,
    categoryCode_short_: String?,
    manufacturer_short_: String?,
    model_short_: String?,
    clientAssetId_short_: String?,
    tagUid: String?,
    tagUid_: String?,
    collectionName: String?,
    collectionDescription: String?,
    collectionName_: String?,
    collectionDescription_: String?,
    collectionName_short_: String?,
    collectionDescription_short_: String?,
    code: String?,
    parentUid: String?,
    code_: String?,
    parentUid_: String?,
    limit: Long,
    offset: Long,
    mapper: Function9<String, AssetCategoryUid, String, Trade, AssetLifecycleStatus, String,
      ConsolidatedAssetSystem?, String?, Double?, CountableAsset>
  ): Query<*> {
    // The receiver cast happens per call, so a null or wrong receiver fails only here. Positions
    // must match the descriptor; adjacent String? parameters mean a swapped pair still compiles
    // yet filters on the wrong values.
    return (receiver as AssetWithSystemsListsQueries).assetsFullFilterOrderByNameDesc(
      userId, accountId, projectUid, resolveByPasswordPosition_, assetUidFilterPosition_,
      assetUidFilterPosition_0, assetStatusUidFilterPosition_, assetStatusUidFilterPosition_1,
      assetCategoryUidFilterPosition_, assetCategoryUidFilterPosition_0,
      assignedUserUniversalIdsFilterPosition_, assignedUserUniversalIdsFilterPosition_0,
      tagsFilterPosition_, name, serial, categoryCode, manufacturer, model, clientAssetId, name_,
      serial_, categoryCode_, manufacturer_, model_, clientAssetId_, name_short_, serial_short_,
      categoryCode_short_, manufacturer_short_, model_short_, clientAssetId_short_, tagUid, tagUid_,
      collectionName, collectionDescription, collectionName_, collectionDescription_,
      collectionName_short_, collectionDescription_short_, code, parentUid, code_, parentUid_,
      limit, offset, mapper
    )
  }

  /**
   * Boxed numbers of any kind are widened with toLong, so a Short 5 at args[12] becomes
   * tagsFilterPosition_ 5L. The Collection and Function9 casts check only the raw type under
   * erasure, so wrong element types appear later.
   */
  override fun invoke(vararg args: Any?): Query<*> {
    // Rejecting any count other than 46 up front keeps a malformed array from failing partway
    // through the casts.
    if (args.size != 46) throw IllegalArgumentException("Expected 46 arguments")
    // Slots 0 to 12 are ids and filters, 13 to 42 the thirty strings, 43 limit, 44 offset, 45
    // mapper. A null at index 2 or in a Long slot fails its cast.
    return invoke(
      (args[0] as Number).toLong(),
      (args[1] as Number).toLong(),
      args[2] as String,
      (args[3] as Number).toLong(),
      args[4] as String?,
      (args[5] as Number).toLong(),
      args[6] as Collection<AssetStatusUid>,
      (args[7] as Number).toLong(),
      args[8] as Collection<AssetCategoryUid>,
      (args[9] as Number).toLong(),
      args[10] as Collection<String>,
      (args[11] as Number).toLong(),
      (args[12] as Number).toLong(),
      args[13] as String?,
      args[14] as String?,
      args[15] as String?,
      args[16] as String?,
      args[17] as String?,
      args[18] as String?,
      args[19] as String?,
      args[20] as String?,
      args[21] as String?,
      args[22] as String?,
      args[23] as String?,
      args[24] as String?,
      args[25] as String?,
      args[26] as String?,
      args[27] as String?,
      args[28] as String?,
      args[29] as String?,
      args[30] as String?,
      args[31] as String?,
      args[32] as String?,
      args[33] as String?,
      args[34] as String?,
      args[35] as String?,
      args[36] as String?,
      args[37] as String?,
      args[38] as String?,
      args[39] as String?,
      args[40] as String?,
      args[41] as String?,
      args[42] as String?,
      (args[43] as Number).toLong(),
      (args[44] as Number).toLong(),
      args[45] as Function9<String, AssetCategoryUid, String, Trade, AssetLifecycleStatus, String,
        ConsolidatedAssetSystem?, String?, Double?, CountableAsset>
    )
  }
}
