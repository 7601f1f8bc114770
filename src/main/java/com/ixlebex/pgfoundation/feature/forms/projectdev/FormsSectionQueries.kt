/*
 * Reads and updates form section rows through a SQLDelight driver. The read joins each section to
 * its layout entry and decodes the columns with the adapters given to the constructor. The two
 * updates encode their arguments with those same adapters, then notify listeners of the
 * FormSection table so that live read queries run again.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

class FormsSectionQueries(
    driver: SqlDriver,
    private val FormLayoutSectionAdapter: FormLayoutSection.Adapter,
    private val FormSectionAdapter: FormSection.Adapter,
    private val FormInstanceAdapter: FormInstance.Adapter,
): TransacterImpl(driver) {
  /**
   * Columns are read by position in select order. A null uid, displayIndex or status throws
   * because of the non-null assertions, while label may be null. Only sections that have a
   * FormLayoutSection row for the given layout uid are returned.
   */
  public fun <T : Any> getByFormUidWithLayout(
    formLayoutUid: FormLayoutUid,
    formUid: FormUid,
    mapper: (
      uid: FormSectionUid,
      displayIndex: Long,
      label: String?,
      status: DbEnum<FormSectionStatus>,
    ) -> T,
  ): Query<T> = GetByFormUidWithLayoutQuery(formLayoutUid, formUid) { cursor ->
    mapper(
      FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getString(2),
      FormSectionAdapter.statusAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * Packs each row into the GetByFormUidWithLayout data class.
   */
  public fun getByFormUidWithLayout(formLayoutUid: FormLayoutUid, formUid: FormUid):
      Query<GetByFormUidWithLayout> = getByFormUidWithLayout(formLayoutUid, formUid) { uid, displayIndex, label, status ->
    GetByFormUidWithLayout(
      uid,
      displayIndex,
      label,
      status
    )
  }

  /**
   * Sets one status on every section of the form the instance points to through nativeFormUid. If
   * no instance has that uid, the subquery is empty and no row changes.
   */
  public fun setStatusByFormInstanceUid(newStatus: DbEnum<FormSectionStatus>, formInstanceUid: FormInstanceUid) {
    driver.execute(557368069, """
    |UPDATE FormSection
    |SET status = ?
    |FROM (SELECT nativeFormUid FROM FormInstance WHERE uid = ?) AS FormInstance
    |WHERE FormSection.form_uid = FormInstance.nativeFormUid
    """.trimMargin(), 2) {
      bindString(0, FormSectionAdapter.statusAdapter.encode(newStatus))
      bindString(1, FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
    }
    // Queries listening on FormSection, such as the layout read, are told to fetch again.
    notifyQueries(557368069) { emit ->
      emit("FormSection")
    }
  }

  public fun setCompletedBy(
    lastCompletedBy: OxygenUid?,
    lastCompletedAt: AbsoluteDateTime?,
    uid: FormSectionUid,
    form_uid: FormUid,
  ) {
    driver.execute(1122120857, """
    |UPDATE FormSection
    |SET last_completed_by = ?,
    |    last_completed_at = ?
    |WHERE uid = ? AND form_uid = ?
    """.trimMargin(), 4) {
      // A null completer or time is bound as SQL NULL, which clears that column on the section
      // matching both uid and form_uid.
      bindString(0, lastCompletedBy?.let { FormSectionAdapter.last_completed_byAdapter.encode(it) })
      bindString(1, lastCompletedAt?.let { FormSectionAdapter.last_completed_atAdapter.encode(it) })
      bindString(2, FormSectionAdapter.uidAdapter.encode(uid))
      bindString(3, FormSectionAdapter.form_uidAdapter.encode(form_uid))
    }
    notifyQueries(1122120857) { emit ->
      emit("FormSection")
    }
  }

  private inner class GetByFormUidWithLayoutQuery<out T : Any>(
    public val formLayoutUid: FormLayoutUid,
    public val formUid: FormUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Listens on both joined tables, so a change to either sections or layout entries runs the
      // query again.
      driver.addListener("FormSection", "FormLayoutSection", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormSection", "FormLayoutSection", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1848691752, """
    |SELECT FormSection.uid,
    |       FormLayoutSection.displayIndex,
    |       FormLayoutSection.label,
    |       FormSection.status
    |FROM FormSection
    |INNER JOIN FormLayoutSection ON FormLayoutSection.id = FormSection.uid AND FormLayoutSection.layoutUid = ?
    |WHERE form_uid = ?
    """.trimMargin(), mapper, 2) {
      // Binding order follows the placeholders: the layout uid in the join condition comes first,
      // then the form uid in WHERE.
      bindString(0, FormLayoutSectionAdapter.layoutUidAdapter.encode(formLayoutUid))
      bindString(1, FormSectionAdapter.form_uidAdapter.encode(formUid))
    }

    override fun toString(): String = "FormsSection.sq:getByFormUidWithLayout"
  }
}
