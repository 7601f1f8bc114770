/*
 * Carries one form layout section item together with the display and sort indexes of the section
 * that holds it, as a single immutable value. As a data class, it gets structural equality,
 * hashing, copy and destructuring over every listed field.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Item-level fields come first and the two section indexes come last. Unlike the item's own
 * nullable displayIndex, both section indexes are non-null. The add-row and empty-state labels
 * each appear as a plain field paired with a nullable I18n-suffixed field.
 */
data class GetByUidWithSectionInfo(
  val uid: FormLayoutSectionItemUid,
  val layoutUid: FormLayoutUid,
  val sectionUid: FormLayoutSectionUid,
  val sortIndex: Long,
  val displayIndex: Long?,
  val type: DbEnum<FormLayoutSectionItemType>,
  val size: DbEnum<FormLayoutSectionItemSize>?,
  val label: String?,
  val formFieldUid: FormFieldUid,
  val valueName: DbEnum<FormLayoutSectionItemValue>?,
  val description: String?,
  val isRequired: Boolean,
  val modifier: DbEnum<FormLayoutSectionItemModifier>?,
  val presets: List<String>?,
  val addRowLabel: String?,
  val addRowLabelI18n: String?,
  val emptyStateLabel: String?,
  val emptyStateLabelI18n: String?,
  val emptyStateReadOnlyLabel: String?,
  val emptyStateReadOnlyLabelI18n: String?,
  val icon: DbEnum<FormLayoutSectionItemIcon>?,
  val sectionDisplayIndex: Long,
  val sectionSortIndex: Long
)
