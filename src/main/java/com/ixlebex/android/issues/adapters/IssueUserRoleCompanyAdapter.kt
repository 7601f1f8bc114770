/*
 * Shows users, roles and companies as a sectioned dropdown list, with optional check boxes. The
 * companion filter trims the passed list in place, and that list then holds the rows the adapter
 * displays. allObjects keeps a full copy, which text filtering searches and rebuilds the displayed
 * rows from. Selection changes swap items for copies and apply each change to both lists by
 * identity, so selections survive later filtering.
 */
package com.ixlebex.android.issues.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.model.UserModel.Build
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemUserRoleCompanyBinding

/**
 * isFilter only decides whether the check boxes are shown. currentUser is used only by the
 * companion filter when the list is first trimmed.
 */
class IssueUserRoleCompanyAdapter(
    context: Context,
    private val originalObjects: MutableList<UserModelDisplay>,
    private val company: Build.Company?,
    private val assignToAllCompanies: Boolean,
    private val isFilter: Boolean = false,
    private val currentUser: Build.User? = null
) : ArrayAdapter<UserModelDisplay>(
    context,
    R.layout.list_item_user_role_company,
    originalObjects) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // Keep only the entries that may be assigned for the given company and user
        originalObjects.retainAll {
            // retainAll changes the caller's list in place, and that same list backs the adapter.
            // Rows the rule rejects are gone for good and never come back through text filtering.
            Companion.filter(it, company, assignToAllCompanies, currentUser)
        }
    }

    /**
     * This initializer runs after the init block above because it is declared later. The snapshot
     * therefore holds only the trimmed rows, and filtering can never bring back entries the
     * companion filter removed.
     */
    private val allObjects: MutableList<UserModelDisplay> = originalObjects.toMutableList()

    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Headers of every kind always pass, so a search can leave a header with no rows under
            // it.
            val filtered = allObjects.filter {
                when (it.type) {
                    UserModelDisplay.Type.USER_HEADER,
                    UserModelDisplay.Type.ROLE_HEADER,
                    UserModelDisplay.Type.COMPANY_HEADER -> true
                    else -> {
                        // A null constraint matches no user, role or company, leaving only the
                        // headers. The name match ignores case, so a query of "an" matches "Anna".
                        constraint?.let { query ->
                            it.userModel?.name?.contains(query, true) ?: false
                        } ?: false
                    }
                }
            }
            return FilterResults().also {
                it.count = filtered.size
                it.values = filtered
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(
            charSequence: CharSequence?,
            filterResults: FilterResults
        ) {
            // clear() and addAll() act on originalObjects, the adapter's backing list, while
            // allObjects stays intact as the source for the next search.
            clear()
            filterResults.values?.also {
                addAll(it as List<UserModelDisplay>)
                notifyDataSetChanged()
            }
        }
    }

    fun updateCheckBox(position: Int) {
        // position indexes the rows currently shown, which after a search can differ from the
        // position in allObjects.
        val item = originalObjects[position]
        // The row is replaced by a copy rather than changed, so the old instance is still
        // available for the identity lookup below.
        val updated = item.copy(selected = !item.selected)
        originalObjects[position] = updated
        // The identity match (===) works because a search puts the same instances from allObjects
        // into the displayed list. If the row is not in allObjects (index -1), nothing is
        // mirrored.
        allObjects.indexOfFirst { it === item }.takeIf { it >= 0 }?.let { allObjects[it] = updated }
        this.notifyDataSetChanged()
    }

    fun clearSelect() {
        // The first pass clears the visible rows and mirrors each change into allObjects by
        // identity.
        originalObjects.forEachIndexed { index, item ->
            val cleared = item.copy(selected = false)
            originalObjects[index] = cleared
            allObjects.indexOfFirst { it === item }.takeIf { it >= 0 }?.let { allObjects[it] = cleared }
        }
        // The second pass clears rows that a search has hidden. For example, if a selected user is
        // filtered out, the first pass never reaches it, and only this loop unselects it in the
        // full list.
        allObjects.forEachIndexed { index, item ->
            if (item.selected) allObjects[index] = item.copy(selected = false)
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = filter


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound rather than inflated again. Each branch below therefore sets
        // the visibility of all three sections, so no state is left over from the row's previous
        // use.
        val holder: ListItemUserRoleCompanyBinding = convertView?.let {
            ListItemUserRoleCompanyBinding.bind(it)
        } ?: ListItemUserRoleCompanyBinding.inflate(inflater)
        getItem(position)?.run {
            with(holder.checkBox) {
                visibility = if (isFilter) View.VISIBLE else View.GONE
            }
            with(holder.checkBoxRole) {
                visibility = if (isFilter) View.VISIBLE else View.GONE
            }
            when (type) {
                UserModelDisplay.Type.USER,
                UserModelDisplay.Type.ROLE,
                UserModelDisplay.Type.COMPANY ->
                    when (userModel) {
                        is Build.User -> {
                            holder.stateUser.visibility = View.VISIBLE
                            holder.stateHeader.visibility = View.GONE
                            holder.stateRoleCompany.visibility = View.GONE
                            // Inside with(userModel), company resolves to the user's own company,
                            // not to the adapter's company parameter. The company line shows that
                            // name, or is hidden when the user has no company.
                            with(userModel) {
                                holder.userAvatar.setAvatarDetails(
                                    firstName = firstName,
                                    lastName = lastName,
                                    imageUrl = if (photoUrl.isNullOrBlank()) {
                                        null
                                    } else {
                                        photoUrl
                                    }
                                )
                                holder.userName.text = name
                                holder.userCompany.apply {
                                    company?.also {
                                        visibility = View.VISIBLE
                                        text = it.name
                                    } ?: run {
                                        visibility = View.GONE
                                    }
                                }
                            }
                            holder.checkBox.isChecked = selected
                        }
                        is Build.Role -> {
                            holder.stateRoleCompany.visibility = View.VISIBLE
                            holder.stateUser.visibility = View.GONE
                            holder.stateHeader.visibility = View.GONE
                            holder.roleCompanyAvatar.setPlaceHolder(R.drawable.ic_people)
                            holder.roleCompanyName.text = userModel.name
                            holder.checkBoxRole.isChecked = selected
                        }
                        is Build.Company -> {
                            holder.stateRoleCompany.visibility = View.VISIBLE
                            holder.stateUser.visibility = View.GONE
                            holder.stateHeader.visibility = View.GONE
                            holder.roleCompanyAvatar.setPlaceHolder(R.drawable.ic_building)
                            holder.roleCompanyName.text = userModel.name
                            holder.checkBoxRole.isChecked = selected
                        }
                        null -> {}
                    }
                UserModelDisplay.Type.USER_HEADER,
                UserModelDisplay.Type.ROLE_HEADER,
                UserModelDisplay.Type.COMPANY_HEADER -> {
                    holder.stateHeader.visibility = View.VISIBLE
                    holder.stateUser.visibility = View.GONE
                    holder.stateRoleCompany.visibility = View.GONE
                    with(holder.headerDivider) {
                        // The divider separates sections, so the header at the top of the list
                        // (position 0) has none above it.
                        visibility = if (position == 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                    holder.header.setText(type.resource)
                }
            }
        }

        return holder.root
    }

    override fun isEnabled(position: Int): Boolean =
        getItem(position)?.let {
            when (it.type) {
                UserModelDisplay.Type.USER_HEADER,
                UserModelDisplay.Type.ROLE_HEADER,
                UserModelDisplay.Type.COMPANY_HEADER -> false
                UserModelDisplay.Type.USER,
                UserModelDisplay.Type.ROLE,
                UserModelDisplay.Type.COMPANY -> true
            }
        } ?: false

    companion object {
        fun filter(
            it: UserModelDisplay,
            company: Build.Company?,
            assignToAllCompanies: Boolean,
            currentUser: Build.User? = null
        ): Boolean {
            // When assigning to all companies, nothing is removed.
            if (assignToAllCompanies) {
                return true
            }
            // Without that flag, the user and company headers stay, while the role header and
            // every role row are dropped.
            return when (it.type) {
                UserModelDisplay.Type.USER_HEADER,
                UserModelDisplay.Type.COMPANY_HEADER -> true
                UserModelDisplay.Type.ROLE_HEADER,
                UserModelDisplay.Type.ROLE -> false
                UserModelDisplay.Type.USER, UserModelDisplay.Type.COMPANY -> {
                    it.userModel?.let { userModel ->
                        when (userModel) {
                            is Build.User ->
                                (currentUser?.uid == userModel.uid) || (company?.uid != null && company.uid == userModel.company?.uid)
                            is Build.Role -> true
                            is Build.Company ->
                                (currentUser?.company?.uid == userModel.uid) || (company?.uid == userModel.uid)
                        }
                    } ?: false
                }
            }
        }
    }
}
