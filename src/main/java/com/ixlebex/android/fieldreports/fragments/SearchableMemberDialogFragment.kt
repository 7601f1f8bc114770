/*
 * Shows a searchable dialog that lists the users permissioned on a field report type, grouped by
 * role. buildDialog sets the binding's root as the dialog view and attaches a RecyclerView fed by
 * the MemberController's adapter. Once the fragment is resumed, it loads the permissioned users on
 * the IO dispatcher and collects searchQueryFlow. onSearchQueryChanged pushes each query into that
 * flow, so every distinct query rebuilds the sectioned list, filtered by display name or group
 * name. The attachArguments extension writes the UIDs into the arguments under the keys the
 * property delegates read.
 */
package com.ixlebex.android.fieldreports.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentSearchableMemberDialogBinding
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.epoxy.MemberController
import com.ixlebex.android.fieldreports.epoxy.MemberControllerModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.core.os.bundleOf
import javax.inject.Inject

class SearchableMemberDialogFragment @Inject constructor(private val formRepository: FormRepository) :
    SearchDialogFragment() {

    companion object {
        val TAG: String = SearchableMemberDialogFragment::class.java.simpleName
        const val FIELD_REPORT_INSTANCE_UID = "field_report_instance_uid"
        const val FIELD_REPORT_TYPE_UID = "field_report_type_uid"
    }

    private val fieldReportInstanceUid by FragmentStringArgument(FIELD_REPORT_INSTANCE_UID)
    /**
     * This is read from the arguments under FIELD_REPORT_TYPE_UID. attachArguments writes that
     * key, so it has to run before the dialog is built.
     */
    private val fieldReportTypeUid by FragmentStringArgument(FIELD_REPORT_TYPE_UID)
    /**
     * The lazy initializer is unsynchronized, so the binding must only be touched from the main
     * thread. The same inflated instance backs the dialog view.
     */
    private val binding: FragmentSearchableMemberDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentSearchableMemberDialogBinding.inflate(layoutInflater)
    }

    private val controller: MemberController by lazy { MemberController() }
    /**
     * The flow starts as an empty string, which filterByQuery treats as no filter, so the first
     * collection shows every user.
     */
    private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")

    override fun buildDialog(
        builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?
    ): Dialog {
        builder.setView(binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = controller.adapter

        // The block suspends while the lifecycle is below RESUMED and is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                // blockingFirst parks the IO thread until the repository's first emission. The
                // list is built from that single snapshot, and later emissions from the source are
                // not picked up.
                val permUsers = formRepository.getAllPermissionedUsers(fieldReportTypeUid)
                    .blockingFirst()

                // Collecting a StateFlow never completes, so this loop runs until the scope is
                // cancelled. Quick successive queries may be conflated, so only the latest one
                // gets rendered.
                searchQueryFlow.collect { query ->
                    val reviewers = filterByQuery(permUsers.reviewers.toUserDisplayNameModels(), query)
                    val submitters = filterByQuery(permUsers.submitters.toUserDisplayNameModels(), query)
                    val approvers = filterByQuery(permUsers.approvers.toUserDisplayNameModels(), query)
                    val managers = filterByQuery(permUsers.managers.toUserDisplayNameModels(), query)

                    // Sections are appended in a fixed order: reviewers, submitters, approvers,
                    // managers. A role with no matches after filtering gets no header. For
                    // example, a query matching one approver produces exactly two entries: that
                    // header and one member.
                    val viewerModel = mutableListOf<MemberControllerModel>()

                    if (reviewers.isNotEmpty()) {
                        val headerText = getString(R.string.field_reports_header_users_are_viewers)
                        viewerModel.add(MemberControllerModel.Header(headerText))
                        viewerModel.addAll(reviewers.map { user ->
                            MemberControllerModel.Member(
                                user.uid,
                                user.displayName,
                                user.groupName ?: ""
                            )
                        })
                    }

                    if (submitters.isNotEmpty()) {
                        val headerText = getString(R.string.field_reports_header_users_are_editors)
                        viewerModel.add(MemberControllerModel.Header(headerText))
                        viewerModel.addAll(submitters.map { user ->
                            MemberControllerModel.Member(
                                user.uid,
                                user.displayName,
                                user.groupName ?: ""
                            )
                        })
                    }

                    if (approvers.isNotEmpty()) {
                        val headerText = getString(R.string.field_reports_header_users_are_reviewers)
                        viewerModel.add(MemberControllerModel.Header(headerText))
                        viewerModel.addAll(approvers.map { user ->
                            MemberControllerModel.Member(
                                user.uid,
                                user.displayName,
                                user.groupName ?: ""
                            )
                        })
                    }

                    if (managers.isNotEmpty()) {
                        val headerText = getString(R.string.field_reports_header_users_are_managers)
                        viewerModel.add(MemberControllerModel.Header(headerText))
                        viewerModel.addAll(managers.map { user ->
                            MemberControllerModel.Member(
                                user.uid,
                                user.displayName,
                                user.groupName ?: ""
                            )
                        })
                    }

                    controller.setData(viewerModel.toList())
                }
            }
        }

        return builder.create()
    }

    /**
     * A user matches on a case-insensitive substring of displayName, or of groupName when it is
     * non-null. For example, "smi" matches "John Smith". A blank query such as "  " keeps every
     * user.
     */
    private fun filterByQuery(list: List<DisplayNameModel>, query: String): List<DisplayNameModel> {
        return list.filter { user ->
            if (query.isNotBlank()) {
                user.displayName.contains(query, ignoreCase = true) ||
                        user.groupName?.contains(query, ignoreCase = true) == true
            } else true
        }
    }

    override fun onSearchQueryChanged(query: String) {
        // Setting a value equal to the current one emits nothing, because StateFlow drops equal
        // consecutive values.
        searchQueryFlow.value = query
    }
}

fun SearchableMemberDialogFragment.attachArguments(
    fieldReportInstanceUid: String,
    fieldReportTypeUid: String
): SearchableMemberDialogFragment {

    // A freshly constructed fragment may have no arguments, so an empty bundle is created first.
    // putAll then merges into it and keeps any other keys already there.
    if (arguments == null) {
        arguments = Bundle()
    }

    requireArguments().putAll(
        bundleOf(
            "field_report_instance_uid" to fieldReportInstanceUid,
            "field_report_type_uid" to fieldReportTypeUid
        )
    )

    // The same fragment is returned so the call can be chained after construction.
    return this
}
