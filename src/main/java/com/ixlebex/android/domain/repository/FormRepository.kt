/*
 * Declares form queries: two counts returned synchronously as Long, and two Flowable lookups that
 * emit lists of FormModel.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.model.FormModel
import io.reactivex.Flowable

interface FormRepository {

    fun countFormsForLocationIds(locationUids: List<String>): Long

    fun countFormsWithLocation(): Long

    fun fetchByUidWithSchemaUid(formUidWithSchemaMap: HashMap<String, List<String>>): Flowable<List<FormModel>>

    fun fetchByUids(uids: List<String>): Flowable<List<FormModel>>
}
