/*
 * Models each row of a filters list as a variant of a sealed hierarchy. Each variant holds a click
 * callback, an icon resource, a display name and its own value, and works out a SelectionType from
 * that value. SelectionType is either an Empty subtype that holds a string resource for default
 * text, Single, or Multiple with a count. List-valued variants map an empty list to a default, one
 * element to Single and more to Multiple with the size.
 */
package com.ixlebex.android.core.filters

import android.text.TextWatcher
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.core.R

sealed class FiltersItem {
    abstract val onItemClicked: () -> Unit
    abstract val iconRes: Int
    abstract val name: String
    /**
     * Defaults to null. Only CheckboxFiltersItem, SearchFiltersItem and TextFiltersItem override
     * it through their constructors.
     */
    open val id: String? = null
    /**
     * TextFiltersItem is the only variant that lets callers set this.
     */
    open val alignTextEnd: Boolean = false

    abstract val selectionType: SelectionType

    sealed class SelectionType {
        object Any : Empty(R.string.filters_any)

        object Anyone : Empty(R.string.filters_anyone)

        object All : Empty(R.string.filters_all)

        /**
         * Disabled uses the same string resource as All, so code can tell them apart only by which
         * object it is, not by displayText.
         */
        object Disabled : Empty(R.string.filters_all)

        /**
         * Multiple is a data class, so two instances with the same count are equal even though the
         * getters below build a new one on each read.
         */
        data class Multiple(val count: Int) : SelectionType()

        object Single : SelectionType()

        /**
         * Open so the objects above can pass in their text, and InactiveFiltersItem can hold any
         * of them.
         */
        open class Empty(val displayText: Int) : SelectionType()
    }

    data class DateFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int = 0,
        override val name: String,
        val value: FilterDateRange?,
        val showPTZcomment: Boolean = false
    ) : FiltersItem() {
        /**
         * A null range reads as Any, and any non-null range reads as Single.
         */
        override val selectionType: SelectionType
            get() = if (value != null) SelectionType.Single else SelectionType.Any
    }

    data class StatusFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int = 0,
        override val name: String,
        val value: List<Status>
    ) : FiltersItem() {
        /**
         * For example, no statuses gives All, one gives Single and three gives Multiple(3).
         */
        override val selectionType: SelectionType
            get() = when {
                value.isEmpty() -> SelectionType.All
                value.size == 1 -> SelectionType.Single
                else -> SelectionType.Multiple(value.size)
            }

        data class Status(
            val primaryText: String,
            val secondaryText: String? = null,
            val badgeColor: AlloyBadge.BadgeColor,
            val secondaryTextColor: AlloyBadge.SecondaryTextColor = AlloyBadge.SecondaryTextColor.Neutral
        )
    }

    data class BooleanFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        val value: Boolean,
        val onToggle: (Boolean) -> Unit
    ) : FiltersItem() {
        /**
         * Single whether value is true or false, and the toggle state stays in value.
         */
        override val selectionType: SelectionType
            get() = SelectionType.Single
    }

    data class CheckboxFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        override val id: String? = null,
        val value: Boolean,
        val backgroundColor: String?,
        val onToggle: (Boolean) -> Unit
    ) : FiltersItem() {
        override val selectionType: SelectionType
            get() = SelectionType.Single
    }

    data class MultipleSelectedFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        val value: Int
    ) : FiltersItem() {
        /**
         * The count is taken as given, so a value of 4 gives Multiple(4).
         */
        override val selectionType: SelectionType
            get() = SelectionType.Multiple(value)
    }

    data class InactiveFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        val value: SelectionType.Empty
    ) : FiltersItem() {
        /**
         * Returns the stored Empty instance, so the text shown comes from its string resource.
         */
        override val selectionType: SelectionType
            get() = value
    }

    data class SearchFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        override val id: String? = null,
        val hint: String,
        val text: String?,
        val textWatcher: TextWatcher
    ) : FiltersItem() {
        /**
         * Single no matter whether text is null or filled in.
         */
        override val selectionType: SelectionType
            get() = SelectionType.Single
    }

    data class TextFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int = 0,
        override val name: String,
        val value: List<CharSequence>,
        override val id: String? = null,
        override val alignTextEnd: Boolean = false
    ) : FiltersItem() {
        override val selectionType: SelectionType
            get() = when {
                // Uses the same rule as StatusFiltersItem: two lines give Multiple(2).
                value.isEmpty() -> SelectionType.All
                value.size == 1 -> SelectionType.Single
                else -> SelectionType.Multiple(value.size)
            }
    }

    data class SingleSelectionFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        val isSelected: Boolean,
        val uid: String? = null
    ) : FiltersItem() {
        /**
         * Whether the row is picked lives in isSelected, and selectionType stays Single either
         * way.
         */
        override val selectionType: SelectionType
            get() = SelectionType.Single
    }

    data class UserFiltersItem(
        override val onItemClicked: () -> Unit,
        override val iconRes: Int,
        override val name: String,
        val value: List<UserModel.Build>
    ) : FiltersItem() {
        override val selectionType: SelectionType
            get() = when {
                // An empty user list reads as Anyone instead of All, while one or more users count
                // like the other list variants.
                value.isEmpty() -> SelectionType.Anyone
                value.size == 1 -> SelectionType.Single
                else -> SelectionType.Multiple(value.size)
            }
    }
}
