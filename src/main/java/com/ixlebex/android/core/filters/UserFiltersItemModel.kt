/*
 * Binds a UserModel.Build value to a two-line text filter view. The first line is the value's
 * display string, built with the bound view's resources. The second line is the company name,
 * shown only for users with a non-blank company.
 */
package com.ixlebex.android.core.filters

import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.FilterTypeTextTwoLines
import com.ixlebex.core.R

abstract class UserFiltersItemModel(
    override var filtersItem: FiltersItem,
    override var isSeparatorVisible: Boolean,
    var value: UserModel.Build
) : FiltersItemModel<UserFiltersItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.filter_item_text_two_lines

    override fun bindType(holder: Holder) {
        val resources = holder.view.resources

        holder.filter.filterValue = value.toDisplayString(resources)

        // Only users carry a company; its trimmed name becomes the second line
        val companyName = (value as? UserModel.Build.User)
            ?.company
            ?.name
            ?.trim()
            ?: ""
        // A missing or blank company becomes null rather than an empty string. For example, a name
        // of "  " trims to "" and leaves the description null.
        holder.filter.filterValueDescription = if (companyName.isNotEmpty()) companyName else null
    }

    class Holder : FiltersItemModel.Holder() {

        override val filter: FilterTypeTextTwoLines by bind(R.id.filter)
    }
}
