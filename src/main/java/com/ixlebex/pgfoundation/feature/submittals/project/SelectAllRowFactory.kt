/*
 * Builds a SubmittalPackage from 24 column values, either through a typed call or through an
 * untyped vararg call that checks the count and casts each slot before delegating to the typed
 * one.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import kotlin.jvm.functions.FunctionN

/**
 * Implements FunctionN because the 24 columns go past the fixed FunctionX interfaces used for the
 * smaller row factories in this package.
 */
internal object SelectAllRowFactory : FunctionN<SubmittalPackage> {
  /**
   * Reported arity; it must agree with the count checked in the vararg invoke and with the typed
   * parameter list.
   */
  public override val arity: Int = 24

  /**
   * The argument order mirrors SubmittalPackage's constructor, and the vararg overload depends on
   * these positions.
   */
  public operator fun invoke(
    uid: SubmittalPackageUid,
    number: String?,
    createdAt: AbsoluteDateTime,
    name: String?,
    designReviewDueDate: RelativeDate?,
    generalContractorReviewDueDate: RelativeDate?,
    isOnCriticalPath: Boolean,
    category: String?,
    specSection: String?,
    leadTimeInDays: Int?,
    publishedAt: AbsoluteDateTime?,
    receivedFromDesignAt: AbsoluteDateTime?,
    receivedFromSubAt: AbsoluteDateTime?,
    requiredOnJobDate: RelativeDate?,
    returnedToSubAt: AbsoluteDateTime?,
    sentToDesignAt: AbsoluteDateTime?,
    reviewerUids: String?,
    contractorUid: String?,
    submittalDueDate: RelativeDate?,
    status: SubmittalPackageStatus,
    updatedAt: AbsoluteDateTime,
    version: Int,
    itemTypes: String?,
    substitutionStates: String?,
  ): SubmittalPackage = SubmittalPackage(uid, number, createdAt, name, designReviewDueDate, generalContractorReviewDueDate, isOnCriticalPath, category, specSection, leadTimeInDays, publishedAt, receivedFromDesignAt, receivedFromSubAt, requiredOnJobDate, returnedToSubAt, sentToDesignAt, reviewerUids, contractorUid, submittalDueDate, status, updatedAt, version, itemTypes, substitutionStates)
  /**
   * Casts each slot by its index, so a value of the wrong type throws ClassCastException, and a
   * null in a non-null slot such as isOnCriticalPath or status also fails.
   */
  public override fun invoke(vararg args: Any?): SubmittalPackage {
    // Rejects any other count before indexing, so 23 arguments give IllegalArgumentException
    // instead of ArrayIndexOutOfBoundsException.
    if (args.size != 24) {
      throw IllegalArgumentException("Expected 24 arguments")
    }
    // Only version goes through Number.toInt(), so a Long 3L becomes 3; leadTimeInDays must
    // already be an Int or null.
    return this.invoke(
      args[0] as SubmittalPackageUid,
      args[1] as String?,
      args[2] as AbsoluteDateTime,
      args[3] as String?,
      args[4] as RelativeDate?,
      args[5] as RelativeDate?,
      args[6] as Boolean,
      args[7] as String?,
      args[8] as String?,
      args[9] as Int?,
      args[10] as AbsoluteDateTime?,
      args[11] as AbsoluteDateTime?,
      args[12] as AbsoluteDateTime?,
      args[13] as RelativeDate?,
      args[14] as AbsoluteDateTime?,
      args[15] as AbsoluteDateTime?,
      args[16] as String?,
      args[17] as String?,
      args[18] as RelativeDate?,
      args[19] as SubmittalPackageStatus,
      args[20] as AbsoluteDateTime,
      (args[21] as Number).toInt(),
      args[22] as String?,
      args[23] as String?,
    )
  }
}
