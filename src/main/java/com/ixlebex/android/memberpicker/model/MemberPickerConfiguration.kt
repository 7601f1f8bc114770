package com.ixlebex.android.memberpicker.model

import android.content.res.Resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

import com.ixlebex.android.memberpicker.R

/**
 * Configuration object used to configure the MemberPicker component
 *
 * @param maxMembers the maximum number of members that can be selected
 * @param title the top level title for the MemberPicker
 * @param selectionMode the selection mode for the MemberPicker if it is multi-select, single-select,
 * or view-only
 * @param selectedIds any ids that should be preselected during initialization
 * @param customIds custom member ids included in the initial list
 * @param headersConfig configuration for headers in the member list
 * @param doneEnabled boolean flag for the done button in the top bar
 */
@Stable
class MemberPickerConfiguration(
  val maxMembers: Int,
  val title: String,
  val selectionMode: SelectionMode,
  val selectedIds: Set<String> = setOf(),
  val customIds: Set<String> = setOf(),
  val headersConfig: ListHeadersConfig = getDefaulListHeadersConfig(),
  val doneEnabled: Boolean = false,
) {

  /**
   * Every call builds a new default headers config, with all three types shown.
   */
  companion object {
    @Stable
    private fun getDefaulListHeadersConfig() = ListHeadersConfig(
      listOf(
        ListHeaderSettings(
          showHeader = true,
          headerType = ListHeaderType.USER,
        ),
        ListHeaderSettings(
          showHeader = true,
          headerType = ListHeaderType.ROLE,
        ),
        ListHeaderSettings(
          showHeader = true,
          headerType = ListHeaderType.COMPANY,
        )
      )
    )

    /** A default instance of [MemberPickerConfiguration] with all defaults */
    @Stable
    fun getDefaultConfiguraion() = MemberPickerConfiguration(
      maxMembers = 10,
      title = "",
      selectionMode = SelectionMode.MULTI,
      selectedIds = setOf(),
      headersConfig = getDefaulListHeadersConfig()
    )
  }

  /**
   * Capsule type definitions for all filtering capsules used in the MemberPicker.
   *
   * @property resId res id for label.
   */
  enum class CapsuleType(@StringRes val resId: Int) {
    ALL(resId = R.string.member_picker_section_all),
    USER(resId = R.string.member_picker_section_user),
    ROLE(resId = R.string.member_picker_section_role),
    COMPANY(resId = R.string.member_picker_section_company);

    companion object {
      /**
       * Matches the constant name exactly and case-sensitively; an unknown name throws
       * NoSuchElementException.
       */
      fun findByName(name: String): CapsuleType =
        CapsuleType.entries.first { it.name == name }
    }
  }

  /**
   * ConstantBadgeType definitions for all badges for a Member display
   */
  enum class ConstantBadgeType {
    YOU,
    INVITED
  }

  /**
   * List header type definitions for filtering capsules
   *
   * @property USER show users header
   * @property ROLE show roles header
   * @property COMPANY show companies header
   */
  enum class ListHeaderType(val capsuleType: CapsuleType) {
    /**
     * Each header type points to the capsule with the same name; ALL has no header type.
     */
    USER(capsuleType = CapsuleType.USER),
    ROLE(capsuleType = CapsuleType.ROLE),
    COMPANY(capsuleType = CapsuleType.COMPANY),
  }

  @Stable
  data class ListHeaderSettings(
    val showHeader: Boolean,
    val headerType: ListHeaderType
  )

  /**
   * List header configuration for the member list
   *
   * @property headersConfig list headers config which needs show customized list header
   */
  @Stable
  data class ListHeadersConfig(
    val headersConfig: List<ListHeaderSettings>
  ) {
    /**
     * Counts entries regardless of showHeader, so a list of three hidden headers still makes the
     * capsules visible.
     */
    val isCapsulesVisible
      get() = headersConfig.size >= 3

    /**
     * ALL always comes first, followed by one capsule per entry in list order, hidden entries
     * included; the default config yields ALL, USER, ROLE, COMPANY.
     */
    val capsulesList: List<CapsuleType>
      get() = listOf(
        CapsuleType.ALL,
        *headersConfig
          .map { it.headerType.capsuleType }
          .toTypedArray()
      )

    /**
     * Throws NoSuchElementException when no entry has this type; with duplicate types, the
     * earliest entry wins.
     */
    fun findByType(type: ListHeaderType): ListHeaderSettings =
      headersConfig.first { it.headerType == type }

    /**
     * Search hint generator
     *
     * @param resources android resources to resolve static strings
     * @return search_for string with the types of headers
     * */
    fun getSearchHint(resources: Resources): String {
      // Fails with IllegalStateException before first() and last() can throw on an empty list.
      check(headersConfig.isNotEmpty()) { "Headers config without selected should not be empty" }

      // Kotlin's lowercase() uses the root locale, so the result does not depend on the device
      // language.
      val firstElementText =
        resources.getString(headersConfig.first().headerType.capsuleType.resId).lowercase()
      // With a single entry this is the same label as the first one.
      val lastElementText =
        resources.getString(headersConfig.last().headerType.capsuleType.resId).lowercase()

      // Only one to three entries produce a list of labels; four or more leave the block empty,
      // and the hint becomes the bare search_for text.
      val elementsBlock = when (headersConfig.size) {
        1 -> firstElementText
        2 -> resources.getString(
          R.string.member_picker_search_for_two_items,
          firstElementText,
          lastElementText
        )
        // The middle label is always the entry at index 1.
        3 -> resources.getString(
          R.string.member_picker_search_for_three_items,
          firstElementText,
          resources.getString(headersConfig[1].headerType.capsuleType.resId).lowercase(),
          lastElementText
        )
        else -> ""
      }

      return resources.getString(R.string.member_picker_search_for, elementsBlock)
    }
  }

  /**
   * Selection modes of the MemberPicker.
   */
  enum class SelectionMode {
    MULTI,
    SINGLE,
    NONE
  }

  /**
   * Sealed class that represents badges which can be applied to members.
   *
   * Badges are displayed next to a member to indicate some additional information about the specific member
   * that is not their name and associations.
   */
  @Stable
  sealed class MemberBadge {
    /**
     * Badge derived automatically by the component for a member.
     */
    data object Automatic : MemberBadge()

    /**
     * Custom member badge which has a custom text value, and can override the automatic badges of a member.
     *
     * @param value the custom text that will be displayed in the badge itself
     * @param shouldOverride when set to true, the custom badge overrides the automatic badges of this member
     */
    data class Custom(val value: String, val shouldOverride: Boolean) : MemberBadge()
  }
}
