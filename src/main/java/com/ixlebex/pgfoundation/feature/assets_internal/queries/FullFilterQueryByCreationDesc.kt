/*
 * Adapts AssetWithSystemsListsQueries.assetsFullFilterOrderByCreatedDesc into a 46-argument
 * function reference bound to one queries object, so it can be invoked through FunctionN with an
 * untyped argument array. The constructor records the arity, owner class, method name and JVM
 * signature. invoke checks the argument count, casts each slot back to its declared parameter type
 * and forwards the call.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to AssetWithSystemsListsQueries.assetsFullFilterOrderByCreatedDesc.
internal class FullFilterQueryByCreationDesc(boundReceiver: Any?) : FunctionReferenceImpl(
  46,
  boundReceiver,
  AssetWithSystemsListsQueries::class.java,
  "assetsFullFilterOrderByCreatedDesc",
  "assetsFullFilterOrderByCreatedDesc(JJLjava/lang/String;JLjava/lang/String;JLjava/util/Collection;JLjava/util/Collection;JLjava/util/Collection;JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLkotlin/jvm/functions/Function9;)Lapp/cash/sqldelight/Query;",
  0
), FunctionN< Any?> {

  /**
   * Arguments are positional and must follow the descriptor's order: each J is a Long slot, and
   * the String, Collection and Function9 entries map one to one.
   */
  override fun invoke(vararg args: Any?): Query<Any> {
    // An array of any other size, such as 47 values, fails here with IllegalArgumentException
    // before any cast runs.
    require(args.size == 46) { "Expected 46 arguments" }
    // Long slots accept any Number through toLong, so an Int 5 becomes 5L. Slot 2 must be a
    // non-null String, while slots 4 and 13 to 42 accept null. The Collection and Function9 casts
    // check only the raw type, so wrong element or parameter types fail later.
    val result = (this.receiver as AssetWithSystemsListsQueries).assetsFullFilterOrderByCreatedDesc(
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
    args[45] as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>
  )
  // The Query comes back exactly as the queries method built it; this adapter adds no mapping of
  // its own.
  return result
  }
}
