/*
 * Reads and writes rows of the FormLayoutSectionItem table through a SQLDelight driver. Each
 * column is converted between its stored string, long or boolean form and its typed uid, enum or
 * list value by the adapters in FormLayoutSectionItemAdapter. Most reads come in two forms: a
 * generic one that takes a mapper lambda over the decoded columns, and a plain one that passes a
 * row class constructor as that mapper. Parameterized reads return an inner Query subclass that
 * binds its arguments on every run and listens for table change notifications, so observed results
 * rerun after upsert, delete or deleteAll, each of which emits "FormLayoutSectionItem". Joined
 * reads also listen on FormLayoutSection and use an inner join to supply that table's index
 * columns.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.feature.forms.projectdev.formLayoutSectionItem.GetTitleByLayoutUidOrderedByDisplayIndex

/**
 * The driver is handed to TransacterImpl, which provides the transaction handling, notifyQueries
 * and createArguments used below. The adapter is the only other state, and every read and write
 * shares it. For each column, encode and decode must stay inverse to each other, or a row written
 * by upsert will read back as a different value.
 */
public class FormLayoutSectionItemQueries(
  driver: SqlDriver,
  internal val FormLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds the Query inline from its table array, file name, label and SQL; the one-element array
   * makes it listen for FormLayoutSectionItem changes only. The cursor lambda reads positions 0 to
   * 20 in the SELECT order, so reordering one side without the other shifts every value. Non-null
   * columns use !!, so a NULL stored in one of them throws NullPointerException during mapping.
   * Nullable columns skip the adapter through ?.let and hand null to the mapper.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormLayoutSectionItemUid,
    layoutUid: FormLayoutUid,
    sectionUid: FormLayoutSectionUid,
    sortIndex: Long,
    displayIndex: Long?,
    type: DbEnum<FormLayoutSectionItemType>,
    size: DbEnum<FormLayoutSectionItemSize>?,
    label: String,
    formFieldUid: FormFieldUid,
    valueName: DbEnum<FormLayoutSectionItemValue>?,
    description: String,
    isRequired: Boolean,
    modifier: DbEnum<FormLayoutSectionItemModifier>?,
    presets: List<String>?,
    addRowLabel: String,
    addRowLabelI18n: String,
    emptyStateLabel: String,
    emptyStateLabelI18n: String,
    emptyStateReadOnlyLabel: String,
    emptyStateReadOnlyLabelI18n: String,
    icon: DbEnum<FormLayoutSectionItemIcon>?,
  ) -> T): Query<T> = Query(-1030258578, arrayOf("FormLayoutSectionItem"), driver,
      "FormLayoutSectionItem.sq", "getAll",
      """
      |SELECT uid,
      |       layoutUid,
      |       sectionUid,
      |       sortIndex,
      |       displayIndex,
      |       type,
      |       size,
      |       label,
      |       formFieldUid,
      |       valueName,
      |       description,
      |       isRequired,
      |       modifier,
      |       presets,
      |       addRowLabel,
      |       addRowLabelI18n,
      |       emptyStateLabel,
      |       emptyStateLabelI18n,
      |       emptyStateReadOnlyLabel,
      |       emptyStateReadOnlyLabelI18n,
      |       icon
      |FROM FormLayoutSectionItem
      """.trimMargin()) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) }
    )
  }

  /**
   * Passes the row class constructor as the mapper, so each result row becomes one
   * FormLayoutSectionItem whose 21 fields are filled in the same order the lambda receives them.
   */
  public fun getAll(): Query<FormLayoutSectionItem> = getAll { uid, layoutUid, sectionUid,
      sortIndex, displayIndex, type, size, label, formFieldUid, valueName, description, isRequired,
      modifier, presets, addRowLabel, addRowLabelI18n, emptyStateLabel, emptyStateLabelI18n,
      emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n, icon ->
    FormLayoutSectionItem(
      uid,
      layoutUid,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon
    )
  }

  /**
   * Decodes the columns the same way as getAll, but the SQL and the uid argument live in
   * GetByUidQuery, which binds the uid each time it runs. Read with executeAsOneOrNull, a uid that
   * matches no row gives null, and SQLDelight throws if more than one row comes back.
   */
  public fun <T : Any> getByUid(uid: FormLayoutSectionItemUid, mapper: (
    uid: FormLayoutSectionItemUid,
    layoutUid: FormLayoutUid,
    sectionUid: FormLayoutSectionUid,
    sortIndex: Long,
    displayIndex: Long?,
    type: DbEnum<FormLayoutSectionItemType>,
    size: DbEnum<FormLayoutSectionItemSize>?,
    label: String,
    formFieldUid: FormFieldUid,
    valueName: DbEnum<FormLayoutSectionItemValue>?,
    description: String,
    isRequired: Boolean,
    modifier: DbEnum<FormLayoutSectionItemModifier>?,
    presets: List<String>?,
    addRowLabel: String,
    addRowLabelI18n: String,
    emptyStateLabel: String,
    emptyStateLabelI18n: String,
    emptyStateReadOnlyLabel: String,
    emptyStateReadOnlyLabelI18n: String,
    icon: DbEnum<FormLayoutSectionItemIcon>?,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) }
    )
  }

  public fun getByUid(uid: FormLayoutSectionItemUid): Query<FormLayoutSectionItem> = getByUid(uid) {
      // The first lambda parameter is named uid_ so it does not shadow the method's uid argument.
      // Because the SQL filters on uid = ?, it carries the same value as that argument.
      uid_, layoutUid, sectionUid, sortIndex, displayIndex, type, size, label, formFieldUid,
      valueName, description, isRequired, modifier, presets, addRowLabel, addRowLabelI18n,
      emptyStateLabel, emptyStateLabelI18n, emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n,
      icon ->
    FormLayoutSectionItem(
      uid_,
      layoutUid,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon
    )
  }

  /**
   * Returns every item whose layoutUid equals the argument. The SQL has no ORDER BY, so row order
   * is whatever SQLite produces. A layout with no items gives an empty list, not an error.
   */
  public fun <T : Any> getByLayoutUid(layoutUid: FormLayoutUid, mapper: (
    uid: FormLayoutSectionItemUid,
    layoutUid: FormLayoutUid,
    sectionUid: FormLayoutSectionUid,
    sortIndex: Long,
    displayIndex: Long?,
    type: DbEnum<FormLayoutSectionItemType>,
    size: DbEnum<FormLayoutSectionItemSize>?,
    label: String,
    formFieldUid: FormFieldUid,
    valueName: DbEnum<FormLayoutSectionItemValue>?,
    description: String,
    isRequired: Boolean,
    modifier: DbEnum<FormLayoutSectionItemModifier>?,
    presets: List<String>?,
    addRowLabel: String,
    addRowLabelI18n: String,
    emptyStateLabel: String,
    emptyStateLabelI18n: String,
    emptyStateReadOnlyLabel: String,
    emptyStateReadOnlyLabelI18n: String,
    icon: DbEnum<FormLayoutSectionItemIcon>?,
  ) -> T): Query<T> = GetByLayoutUidQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) }
    )
  }

  /**
   * layoutUid_ avoids shadowing the method parameter; it always equals that parameter because the
   * query filters on it.
   */
  public fun getByLayoutUid(layoutUid: FormLayoutUid): Query<FormLayoutSectionItem> =
      getByLayoutUid(layoutUid) { uid, layoutUid_, sectionUid, sortIndex, displayIndex, type, size,
      label, formFieldUid, valueName, description, isRequired, modifier, presets, addRowLabel,
      addRowLabelI18n, emptyStateLabel, emptyStateLabelI18n, emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n, icon ->
    FormLayoutSectionItem(
      uid,
      layoutUid_,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon
    )
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun <T : Any> getByLayoutUidWithSectionInfo(layoutUid: FormLayoutUid,
      mapper: (
    uid: FormLayoutSectionItemUid,
    layoutUid: FormLayoutUid,
    sectionUid: FormLayoutSectionUid,
    sortIndex: Long,
    displayIndex: Long?,
    type: DbEnum<FormLayoutSectionItemType>,
    size: DbEnum<FormLayoutSectionItemSize>?,
    label: String,
    formFieldUid: FormFieldUid,
    valueName: DbEnum<FormLayoutSectionItemValue>?,
    description: String,
    isRequired: Boolean,
    modifier: DbEnum<FormLayoutSectionItemModifier>?,
    presets: List<String>?,
    addRowLabel: String,
    addRowLabelI18n: String,
    emptyStateLabel: String,
    emptyStateLabelI18n: String,
    emptyStateReadOnlyLabel: String,
    emptyStateReadOnlyLabelI18n: String,
    icon: DbEnum<FormLayoutSectionItemIcon>?,
    sectionDisplayIndex: Long,
    sectionSortIndex: Long,
  ) -> T): Query<T> = GetByLayoutUidWithSectionInfoQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) },
      cursor.getLong(21)!!,
      cursor.getLong(22)!!
    )
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun getByLayoutUidWithSectionInfo(layoutUid: FormLayoutUid):
      Query<GetByLayoutUidWithSectionInfo> = getByLayoutUidWithSectionInfo(layoutUid) { uid,
      layoutUid_, sectionUid, sortIndex, displayIndex, type, size, label, formFieldUid, valueName,
      description, isRequired, modifier, presets, addRowLabel, addRowLabelI18n, emptyStateLabel,
      emptyStateLabelI18n, emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n, icon,
      sectionDisplayIndex, sectionSortIndex ->
    GetByLayoutUidWithSectionInfo(
      uid,
      layoutUid_,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon,
      sectionDisplayIndex,
      sectionSortIndex
    )
  }

  /**
   * Reads only the two section label columns, both with !!, so a NULL label or labelI18n in the
   * joined FormLayoutSection row throws during mapping. An unknown item uid, or an item whose
   * sectionUid matches no section, produces no row because of the inner join.
   */
  public fun <T : Any> getSectionLabelBySectionItemUid(formLayoutSectionItemUid:
      FormLayoutSectionItemUid, mapper: (label: String, labelI18n: String) -> T): Query<T> =
      GetSectionLabelBySectionItemUidQuery(formLayoutSectionItemUid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Returns the label and labelI18n of the FormLayoutSection that contains the item with the
   * [formLayoutSectionItemUid].
   */
  public fun getSectionLabelBySectionItemUid(formLayoutSectionItemUid: FormLayoutSectionItemUid):
      Query<GetSectionLabelBySectionItemUid> = getSectionLabelBySectionItemUid(formLayoutSectionItemUid) { label, labelI18n ->
    GetSectionLabelBySectionItemUid(
      label,
      labelI18n
    )
  }

  /**
   * Returns the amount of rows managed by the layout with the [layoutUid].
   */
  public fun getSectionItemCountByLayoutUid(layoutUid: FormLayoutUid): Query<Long> =
      GetSectionItemCountByLayoutUidQuery(layoutUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun <T : Any> getSectionItemPage(
    layoutUid: FormLayoutUid,
    limit: Long,
    offset: Long,
    mapper: (
      uid: FormLayoutSectionItemUid,
      layoutUid: FormLayoutUid,
      sectionUid: FormLayoutSectionUid,
      sortIndex: Long,
      displayIndex: Long?,
      type: DbEnum<FormLayoutSectionItemType>,
      size: DbEnum<FormLayoutSectionItemSize>?,
      label: String?,
      formFieldUid: FormFieldUid,
      valueName: DbEnum<FormLayoutSectionItemValue>?,
      description: String?,
      isRequired: Boolean,
      modifier: DbEnum<FormLayoutSectionItemModifier>?,
      presets: List<String>?,
      addRowLabel: String?,
      addRowLabelI18n: String?,
      emptyStateLabel: String?,
      emptyStateLabelI18n: String?,
      emptyStateReadOnlyLabel: String?,
      emptyStateReadOnlyLabelI18n: String?,
      icon: DbEnum<FormLayoutSectionItemIcon>?,
      sectionDisplayIndex: Long,
      sectionSortIndex: Long,
    ) -> T,
  ): Query<T> = GetSectionItemPageQuery(layoutUid, limit, offset) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7),
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10),
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) },
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
    )
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun getSectionItemPage(
    layoutUid: FormLayoutUid,
    limit: Long,
    offset: Long,
  ): Query<GetSectionItemPage> = getSectionItemPage(layoutUid, limit, offset) { uid, layoutUid_,
      sectionUid, sortIndex, displayIndex, type, size, label, formFieldUid, valueName, description,
      isRequired, modifier, presets, addRowLabel, addRowLabelI18n, emptyStateLabel,
      emptyStateLabelI18n, emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n, icon,
      sectionDisplayIndex, sectionSortIndex ->
    GetSectionItemPage(
      uid,
      layoutUid_,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon,
      sectionDisplayIndex,
      sectionSortIndex
    )
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun <T : Any> getByUidWithSectionInfo(uid: FormLayoutSectionItemUid, mapper: (
    uid: FormLayoutSectionItemUid,
    layoutUid: FormLayoutUid,
    sectionUid: FormLayoutSectionUid,
    sortIndex: Long,
    displayIndex: Long?,
    type: DbEnum<FormLayoutSectionItemType>,
    size: DbEnum<FormLayoutSectionItemSize>?,
    label: String,
    formFieldUid: FormFieldUid,
    valueName: DbEnum<FormLayoutSectionItemValue>?,
    description: String,
    isRequired: Boolean,
    modifier: DbEnum<FormLayoutSectionItemModifier>?,
    presets: List<String>?,
    addRowLabel: String,
    addRowLabelI18n: String,
    emptyStateLabel: String,
    emptyStateLabelI18n: String,
    emptyStateReadOnlyLabel: String,
    emptyStateReadOnlyLabelI18n: String,
    icon: DbEnum<FormLayoutSectionItemIcon>?,
    sectionDisplayIndex: Long,
    sectionSortIndex: Long,
  ) -> T): Query<T> = GetByUidWithSectionInfoQuery(uid) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4),
      FormLayoutSectionItemAdapter.typeAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)?.let { FormLayoutSectionItemAdapter.sizeAdapter.decode(it) },
      cursor.getString(7)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { FormLayoutSectionItemAdapter.valueNameAdapter.decode(it) },
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getString(12)?.let { FormLayoutSectionItemAdapter.modifierAdapter.decode(it) },
      cursor.getString(13)?.let { FormLayoutSectionItemAdapter.presetsAdapter.decode(it) },
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)?.let { FormLayoutSectionItemAdapter.iconAdapter.decode(it) },
      cursor.getLong(21)!!,
      cursor.getLong(22)!!
    )
  }

  /**
   * Gets a stream of FormLayoutSectionItem joined with their FormLayoutSection row data.
   */
  public fun getByUidWithSectionInfo(uid: FormLayoutSectionItemUid):
      Query<GetByUidWithSectionInfo> = getByUidWithSectionInfo(uid) { uid_, layoutUid, sectionUid,
      sortIndex, displayIndex, type, size, label, formFieldUid, valueName, description, isRequired,
      modifier, presets, addRowLabel, addRowLabelI18n, emptyStateLabel, emptyStateLabelI18n,
      emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n, icon, sectionDisplayIndex,
      sectionSortIndex ->
    GetByUidWithSectionInfo(
      uid_,
      layoutUid,
      sectionUid,
      sortIndex,
      displayIndex,
      type,
      size,
      label,
      formFieldUid,
      valueName,
      description,
      isRequired,
      modifier,
      presets,
      addRowLabel,
      addRowLabelI18n,
      emptyStateLabel,
      emptyStateLabelI18n,
      emptyStateReadOnlyLabel,
      emptyStateReadOnlyLabelI18n,
      icon,
      sectionDisplayIndex,
      sectionSortIndex
    )
  }

  /**
   * The layout uid arrives under the parameter name formLayoutSectionItemUid, together with a
   * collection of types. Only items of those types are returned, ordered by the item's
   * displayIndex. Just six columns are decoded, at positions 0 to 5 of this narrower SELECT.
   */
  public fun <T : Any> getTitleByLayoutUidOrderedByDisplayIndex(
    formLayoutSectionItemUid: FormLayoutUid,
    types: Collection<DbEnum<FormLayoutSectionItemType>>,
    mapper: (
      uid: FormLayoutSectionItemUid,
      sectionUid: FormLayoutSectionUid,
      sortIndex: Long,
      displayIndex: Long?,
      label: String,
      formFieldUid: FormFieldUid,
    ) -> T,
  ): Query<T> = GetTitleByLayoutUidOrderedByDisplayIndexQuery(formLayoutSectionItemUid,
      types) { cursor ->
    mapper(
      FormLayoutSectionItemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.sectionUidAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!,
      cursor.getLong(3),
      cursor.getString(4)!!,
      FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * Wraps each row in the GetTitleByLayoutUidOrderedByDisplayIndex class imported from the
   * formLayoutSectionItem package, keeping the same six fields in the same order.
   */
  public fun getTitleByLayoutUidOrderedByDisplayIndex(formLayoutSectionItemUid: FormLayoutUid,
      types: Collection<DbEnum<FormLayoutSectionItemType>>):
      Query<GetTitleByLayoutUidOrderedByDisplayIndex> =
      getTitleByLayoutUidOrderedByDisplayIndex(formLayoutSectionItemUid, types) { uid, sectionUid,
      sortIndex, displayIndex, label, formFieldUid ->
    GetTitleByLayoutUidOrderedByDisplayIndex(
      uid,
      sectionUid,
      sortIndex,
      displayIndex,
      label,
      formFieldUid
    )
  }

  /**
   * Writes every field of item in one statement and then notifies FormLayoutSectionItem listeners,
   * so each observed Query from this class reruns. The statement and the notification use the same
   * identifier.
   */
  public fun upsert(item: FormLayoutSectionItem) {
    // With SQLite's INSERT OR REPLACE, a row that conflicts with a uniqueness constraint is
    // deleted and this one is inserted in its place, so the whole row is overwritten rather than
    // merged field by field. The trailing 21 is the parameter count and must equal the number of
    // placeholders.
    driver.execute(-619286734, """
        |INSERT OR REPLACE INTO FormLayoutSectionItem (uid, layoutUid, sectionUid, sortIndex, displayIndex, type, size, label, formFieldUid, valueName, description, isRequired, modifier, presets, addRowLabel, addRowLabelI18n, emptyStateLabel, emptyStateLabelI18n, emptyStateReadOnlyLabel, emptyStateReadOnlyLabelI18n, icon) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 21) {
      // Bind positions 0 to 20 follow the column list of the INSERT. The adapters turn typed uids
      // and enums into strings, the reverse of the decode calls the readers make at the same
      // positions.
      bindString(0, FormLayoutSectionItemAdapter.uidAdapter.encode(item.uid))
      bindString(1, FormLayoutSectionItemAdapter.layoutUidAdapter.encode(item.layoutUid))
      bindString(2, FormLayoutSectionItemAdapter.sectionUidAdapter.encode(item.sectionUid))
      bindLong(3, item.sortIndex)
      // displayIndex may be null; bindLong with null stores SQL NULL, which the readers pass
      // through via getLong(4) without !!.
      bindLong(4, item.displayIndex)
      bindString(5, FormLayoutSectionItemAdapter.typeAdapter.encode(item.type))
      // A nullable enum is encoded only when it is present, so a null size binds NULL without
      // calling the adapter. valueName, modifier and icon below follow the same pattern.
      bindString(6, item.size?.let { FormLayoutSectionItemAdapter.sizeAdapter.encode(it) })
      // label and the other plain string fields at positions 10 and 14 to 19 are bound directly.
      // Every reader except the mapper in getSectionItemPage reads them back with !!.
      bindString(7, item.label)
      bindString(8, FormLayoutSectionItemAdapter.formFieldUidAdapter.encode(item.formFieldUid))
      bindString(9, item.valueName?.let { FormLayoutSectionItemAdapter.valueNameAdapter.encode(it) })
      bindString(10, item.description)
      // isRequired is bound as it is; the column is NOT NULL and the readers take it with
      // getBoolean(11)!!.
      bindBoolean(11, item.isRequired)
      bindString(12, item.modifier?.let { FormLayoutSectionItemAdapter.modifierAdapter.encode(it) })
      // presetsAdapter turns the List<String> into one string column. A null list stores NULL,
      // while an empty list still passes through the adapter and stores its encoded form.
      bindString(13, item.presets?.let { FormLayoutSectionItemAdapter.presetsAdapter.encode(it) })
      bindString(14, item.addRowLabel)
      bindString(15, item.addRowLabelI18n)
      bindString(16, item.emptyStateLabel)
      bindString(17, item.emptyStateLabelI18n)
      bindString(18, item.emptyStateReadOnlyLabel)
      bindString(19, item.emptyStateReadOnlyLabelI18n)
      bindString(20, item.icon?.let { FormLayoutSectionItemAdapter.iconAdapter.encode(it) })
    }
    // Inside a transaction, SQLDelight holds this notification until commit and sends it once;
    // outside a transaction, listeners on the table hear it at once.
    notifyQueries(-619286734) { emit ->
      emit("FormLayoutSectionItem")
    }
  }

  /**
   * Removes every row whose uid is in the collection with one statement. A uid listed twice just
   * repeats a placeholder and matches the same row.
   */
  public fun delete(uid: Collection<FormLayoutSectionItemUid>) {
    // createArguments builds the placeholder list that is spliced into the SQL text; for three
    // uids it yields "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL text changes with the size of the
    // collection, so the driver does not cache it under one key. The parameter count passed is
    // uid.size.
    driver.execute(null, """DELETE FROM FormLayoutSectionItem WHERE uid IN $uidIndexes""",
        uid.size) {
          // Each uid is encoded and bound at its iteration index, so the first element fills the
          // first placeholder inside the IN list.
          uid.forEachIndexed { index, uid_ ->
              bindString(index, uid_?.let { FormLayoutSectionItemAdapter.uidAdapter.encode(it) })
          }
        }
    // Listeners on FormLayoutSectionItem are notified after the statement runs, whether or not any
    // row matched.
    notifyQueries(-1116349522) { emit ->
      emit("FormLayoutSectionItem")
    }
  }

  /**
   * Empties the whole table and then notifies listeners, so observed queries rerun and find no
   * items. This statement does not touch FormLayoutSection rows.
   */
  public fun deleteAll() {
    // The parameter count is 0 and no binder block is passed, because the SQL has no placeholders.
    driver.execute(-1236771053, """DELETE FROM FormLayoutSectionItem""", 0)
    // Uses the same identifier as the statement above, as upsert does.
    notifyQueries(-1236771053) { emit ->
      emit("FormLayoutSectionItem")
    }
  }

  /**
   * Keeps layoutUid as a field so that every execute binds the same value, including reruns after
   * a change notification. The mapper given to the constructor is the row decoder built in
   * getByLayoutUid.
   */
  inner class GetByLayoutUidQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers with the driver for FormLayoutSectionItem only, the single table this SQL reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Must name the same tables as addListener, or the listener would stay registered for a table
     * it was never removed from.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Runs the SQL each time results are requested. The 1 is the parameter count, and the block
     * binds that parameter before the cursor is handed to mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1111132164,
        """
    |SELECT uid,
    |       layoutUid,
    |       sectionUid,
    |       sortIndex,
    |       displayIndex,
    |       type,
    |       size,
    |       label,
    |       formFieldUid,
    |       valueName,
    |       description,
    |       isRequired,
    |       modifier,
    |       presets,
    |       addRowLabel,
    |       addRowLabelI18n,
    |       emptyStateLabel,
    |       emptyStateLabelI18n,
    |       emptyStateReadOnlyLabel,
    |       emptyStateReadOnlyLabelI18n,
    |       icon
    |FROM FormLayoutSectionItem WHERE layoutUid = ?
    """.trimMargin(), mapper, 1) {
      // Binds the encoded layout uid at position 0, the single placeholder in the WHERE clause.
      bindString(0, layoutUid.let { FormLayoutSectionItemAdapter.layoutUidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label whenever the Query object is printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getByLayoutUid"
  }

  /**
   * Backs getByLayoutUidWithSectionInfo: the same item columns, plus the section's displayIndex
   * and sortIndex at positions 21 and 22.
   */
  inner class GetByLayoutUidWithSectionInfoQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables because the result includes FormLayoutSection columns, so a change
     * notification for either table reruns it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    /**
     * Removes the listener from the same two tables that addListener registered it on.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    /**
     * Columns 21 and 22 come from the joined section row and are read with !!. An item whose
     * sectionUid matches no section is dropped by the inner join, so it never produces NULLs in
     * those columns. The result has no ORDER BY.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(537855217,
        """
    |SELECT FormLayoutSectionItem.uid,
    |       FormLayoutSectionItem.layoutUid,
    |       FormLayoutSectionItem.sectionUid,
    |       FormLayoutSectionItem.sortIndex,
    |       FormLayoutSectionItem.displayIndex,
    |       FormLayoutSectionItem.type,
    |       FormLayoutSectionItem.size,
    |       FormLayoutSectionItem.label,
    |       FormLayoutSectionItem.formFieldUid,
    |       FormLayoutSectionItem.valueName,
    |       FormLayoutSectionItem.description,
    |       FormLayoutSectionItem.isRequired,
    |       FormLayoutSectionItem.modifier,
    |       FormLayoutSectionItem.presets,
    |       FormLayoutSectionItem.addRowLabel,
    |       FormLayoutSectionItem.addRowLabelI18n,
    |       FormLayoutSectionItem.emptyStateLabel,
    |       FormLayoutSectionItem.emptyStateLabelI18n,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabel,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabelI18n,
    |       FormLayoutSectionItem.icon,
    |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
    |       FormLayoutSection.sortIndex AS sectionSortIndex
    |FROM FormLayoutSectionItem
    |-- This MUST be an inner join to guarantee that the result set includes the FormLayoutSection. This should always be true.
    |-- This is required because FormLayoutSection.displayIndex and FormLAyoutSection.sortIndex are assumed to be non-null in Kotlin code.
    |-- SQLDelight cannot figure this out on its own but because they are non-null by the table definition of FormLayoutSection, and the join
    |-- is an inner join, this is guaranteed.
    |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
    |WHERE FormLayoutSectionItem.layoutUid = ?
    """.trimMargin(), mapper, 1) {
      // Binds the encoded layout uid for the single WHERE placeholder.
      bindString(0, layoutUid.let { FormLayoutSectionItemAdapter.layoutUidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getByLayoutUidWithSectionInfo"
  }

  /**
   * Holds the item uid to match for getByUid. Its SQL filters on uid = ? and joins no other table.
   */
  inner class GetByUidQuery<out T : Any>(
    public val uid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on FormLayoutSectionItem only, the sole table in the SQL.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Selects the same 21 columns as getAll, in the same order, so the shared decoding positions
     * stay valid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2060243974,
        """
    |SELECT uid,
    |       layoutUid,
    |       sectionUid,
    |       sortIndex,
    |       displayIndex,
    |       type,
    |       size,
    |       label,
    |       formFieldUid,
    |       valueName,
    |       description,
    |       isRequired,
    |       modifier,
    |       presets,
    |       addRowLabel,
    |       addRowLabelI18n,
    |       emptyStateLabel,
    |       emptyStateLabelI18n,
    |       emptyStateReadOnlyLabel,
    |       emptyStateReadOnlyLabelI18n,
    |       icon
    |FROM FormLayoutSectionItem WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      // Encodes the uid with uidAdapter, the same adapter upsert uses for the uid column, so an
      // item written by upsert can be found again.
      bindString(0, uid.let { FormLayoutSectionItemAdapter.uidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getByUid"
  }

  /**
   * Uses the same join as GetByLayoutUidWithSectionInfoQuery but filters on the item's uid. It
   * yields that item with its section's indexes, or nothing if either the item or its section row
   * is missing.
   */
  inner class GetByUidWithSectionInfoQuery<out T : Any>(
    public val uid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables, since a change to the section's displayIndex or sortIndex alters
     * this result.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    /**
     * Removes the listener from the same two tables it was added to.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    /**
     * Positions 21 and 22 are the aliased section indexes that getByUidWithSectionInfo reads with
     * !!.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(261542823,
        """
    |SELECT FormLayoutSectionItem.uid,
    |       FormLayoutSectionItem.layoutUid,
    |       FormLayoutSectionItem.sectionUid,
    |       FormLayoutSectionItem.sortIndex,
    |       FormLayoutSectionItem.displayIndex,
    |       FormLayoutSectionItem.type,
    |       FormLayoutSectionItem.size,
    |       FormLayoutSectionItem.label,
    |       FormLayoutSectionItem.formFieldUid,
    |       FormLayoutSectionItem.valueName,
    |       FormLayoutSectionItem.description,
    |       FormLayoutSectionItem.isRequired,
    |       FormLayoutSectionItem.modifier,
    |       FormLayoutSectionItem.presets,
    |       FormLayoutSectionItem.addRowLabel,
    |       FormLayoutSectionItem.addRowLabelI18n,
    |       FormLayoutSectionItem.emptyStateLabel,
    |       FormLayoutSectionItem.emptyStateLabelI18n,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabel,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabelI18n,
    |       FormLayoutSectionItem.icon,
    |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
    |       FormLayoutSection.sortIndex AS sectionSortIndex
    |FROM FormLayoutSectionItem
    |-- This MUST be an inner join to guarantee that the result set includes the FormLayoutSection. This should always be true.
    |-- This is required because FormLayoutSection.displayIndex and FormLAyoutSection.sortIndex are assumed to be non-null in Kotlin code.
    |-- SQLDelight cannot figure this out on its own but because they are non-null by the table definition of FormLayoutSection, and the join
    |-- is an inner join, this is guaranteed.
    |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
    |WHERE FormLayoutSectionItem.uid = ?
    """.trimMargin(), mapper, 1) {
      // Binds the encoded item uid for the only placeholder.
      bindString(0, uid.let { FormLayoutSectionItemAdapter.uidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getByUidWithSectionInfo"
  }

  /**
   * The mapper supplied by getSectionItemCountByLayoutUid reads one long at position 0. COUNT(*)
   * returns exactly one row, 0 for a layout with no items, so executeAsOne fits.
   */
  inner class GetSectionItemCountByLayoutUidQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on FormLayoutSectionItem only, because section rows do not enter this count.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Counts items by layoutUid without joining FormLayoutSection. An item whose sectionUid has no
     * section row is therefore counted here but left out of the pages. With limit L, the page
     * offsets run 0, L, 2L and so on: for 45 items and a limit of 20 they are 0, 20 and 40, and
     * the last page holds 5 rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(680602917,
        """
    |SELECT COUNT(*)
    |FROM FormLayoutSectionItem
    |WHERE FormLayoutSectionItem.layoutUid = ?
    """.trimMargin(), mapper, 1) {
      // Binds the encoded layout uid at position 0.
      bindString(0, layoutUid.let { FormLayoutSectionItemAdapter.layoutUidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getSectionItemCountByLayoutUid"
  }

  /**
   * Stores limit and offset as fields, so a rerun after a change fetches the same window of the
   * ordering. Rows can move between pages when items before that window are added or removed.
   */
  inner class GetSectionItemPageQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables, because the ordering depends on FormLayoutSection.displayIndex.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", listener = listener)
    }

    /**
     * Sorts by section displayIndex, then by item displayIndex with NULLs last. Rows that tie on
     * both keys have no fixed order, so separate pages may repeat or miss such rows. For example,
     * limit 20 with offset 40 skips the first 40 rows of that order and returns rows 41 to 60, or
     * fewer at the end. The mapper built in getSectionItemPage reads label, description and the
     * six label columns without !!, so NULLs there reach GetSectionItemPage as null instead of
     * throwing.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-755369580,
        """
    |SELECT FormLayoutSectionItem.uid,
    |       FormLayoutSectionItem.layoutUid,
    |       FormLayoutSectionItem.sectionUid,
    |       FormLayoutSectionItem.sortIndex,
    |       FormLayoutSectionItem.displayIndex,
    |       FormLayoutSectionItem.type,
    |       FormLayoutSectionItem.size,
    |       FormLayoutSectionItem.label,
    |       FormLayoutSectionItem.formFieldUid,
    |       FormLayoutSectionItem.valueName,
    |       FormLayoutSectionItem.description,
    |       FormLayoutSectionItem.isRequired,
    |       FormLayoutSectionItem.modifier,
    |       FormLayoutSectionItem.presets,
    |       FormLayoutSectionItem.addRowLabel,
    |       FormLayoutSectionItem.addRowLabelI18n,
    |       FormLayoutSectionItem.emptyStateLabel,
    |       FormLayoutSectionItem.emptyStateLabelI18n,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabel,
    |       FormLayoutSectionItem.emptyStateReadOnlyLabelI18n,
    |       FormLayoutSectionItem.icon,
    |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
    |       FormLayoutSection.sortIndex AS sectionSortIndex
    |FROM FormLayoutSectionItem
    |-- This MUST be an inner join to guarantee that the result set includes the FormLayoutSection. This should always be true.
    |-- This is required because FormLayoutSection.displayIndex and FormLAyoutSection.sortIndex are assumed to be non-null in Kotlin code.
    |-- SQLDelight cannot figure this out on its own but because they are non-null by the table definition of FormLayoutSection, and the join
    |-- is an inner join, this is guaranteed.
    |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
    |WHERE FormLayoutSectionItem.layoutUid = ?
    |ORDER BY FormLayoutSection.displayIndex ASC, FormLayoutSectionItem.displayIndex ASC NULLS LAST
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 3) {
      // Placeholders are bound in SQL order: the layout uid first, then LIMIT, then OFFSET, for
      // the parameter count of 3.
      bindString(0, layoutUid.let { FormLayoutSectionItemAdapter.layoutUidAdapter.encode(it) })
      // In SQLite a negative LIMIT means no upper bound, and a limit of 0 returns no rows.
      bindLong(1, limit)
      // An offset of 0 starts at the first row of the ordering.
      bindLong(2, offset)
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String = "FormLayoutSectionItem.sq:getSectionItemPage"
  }

  /**
   * Holds the item uid whose containing section's labels are wanted.
   */
  inner class GetSectionLabelBySectionItemUidQuery<out T : Any>(
    public val formLayoutSectionItemUid: FormLayoutSectionItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables: the labels come from FormLayoutSection, and the link to the section
     * comes from FormLayoutSectionItem.sectionUid.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSection", "FormLayoutSectionItem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSection", "FormLayoutSectionItem", listener = listener)
    }

    /**
     * Returns the label columns for the section joined to the given item. The inner join gives an
     * empty result when the item or its section row is missing.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1159582511,
        """
    |SELECT FormLayoutSection.label,
    |       FormLayoutSection.labelI18n
    |FROM FormLayoutSectionItem
    |-- This MUST be an inner join to guarantee that the result set includes the FormLayoutSection. This should always be true.
    |-- This is required because FormLayoutSection.displayIndex and FormLAyoutSection.sortIndex are assumed to be non-null in Kotlin code.
    |-- SQLDelight cannot figure this out on its own but because they are non-null by the table definition of FormLayoutSection, and the join
    |-- is an inner join, this is guaranteed.
    |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
    |WHERE FormLayoutSectionItem.uid = ?
    """.trimMargin(), mapper, 1) {
      // The item uid is encoded with uidAdapter, the same encoding upsert stores in the uid
      // column.
      bindString(0,
          formLayoutSectionItemUid.let { FormLayoutSectionItemAdapter.uidAdapter.encode(it) })
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String =
        "FormLayoutSectionItem.sq:getSectionLabelBySectionItemUid"
  }

  /**
   * Keeps the layout uid, under the name formLayoutSectionItemUid, and the types collection. Both
   * are bound again on every run.
   */
  inner class GetTitleByLayoutUidOrderedByDisplayIndexQuery<out T : Any>(
    public val formLayoutSectionItemUid: FormLayoutUid,
    public val types: Collection<DbEnum<FormLayoutSectionItemType>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on FormLayoutSectionItem only, the sole table in this SQL.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Removes the listener from the same table it was added to.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", listener = listener)
    }

    /**
     * Rows come back ordered by displayIndex, which may be null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds the IN placeholder list from the number of types; for two types it is "(?, ?)".
      val typesIndexes = createArguments(count = types.size)
      // The identifier is null because the SQL text varies with types.size. The parameter count is
      // the layout uid plus one per type, so 3 for two types. In SQLite, ASC ordering puts NULL
      // displayIndex values before all others.
      return driver.executeQuery(null, """
      |SELECT FormLayoutSectionItem.uid,
      |       FormLayoutSectionItem.sectionUid,
      |       FormLayoutSectionItem.sortIndex,
      |       FormLayoutSectionItem.displayIndex,
      |       FormLayoutSectionItem.label,
      |       FormLayoutSectionItem.formFieldUid
      |FROM FormLayoutSectionItem
      |WHERE FormLayoutSectionItem.layoutUid = ? AND FormLayoutSectionItem.type IN $typesIndexes
      |ORDER BY FormLayoutSectionItem.displayIndex ASC
      """.trimMargin(), mapper, 1 + types.size) {
        // Position 0 holds the encoded layout uid, matching the first placeholder in the WHERE
        // clause.
        bindString(0,
            formLayoutSectionItemUid.let { FormLayoutSectionItemAdapter.layoutUidAdapter.encode(it) })
        // Types are bound starting at position 1 so they follow the layout uid; a collection of
        // types A and B binds A at 1 and B at 2. Each type is encoded with typeAdapter, the same
        // encoding upsert writes to the type column.
        types.forEachIndexed { index, type ->
            bindString(index + 1, type.let { FormLayoutSectionItemAdapter.typeAdapter.encode(it) })
        }
      }
    }

    /**
     * Identifies this query by file and label when printed.
     */
    override fun toString(): String =
        "FormLayoutSectionItem.sq:getTitleByLayoutUidOrderedByDisplayIndex"
  }
}
