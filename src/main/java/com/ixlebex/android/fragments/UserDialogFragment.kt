/*
 * Shows one project member's profile in a dialog, found by user id in the project's user list.
 * newInstance packs the project uid, user id and analytics source into the arguments, which lazy
 * properties read back. onStart subscribes to the user stream, keeps the first matching user and
 * fills the views on the main thread. onStop clears that subscription, so updates only arrive
 * while the dialog is started.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.MentionAnalytics
import com.ixlebex.android.components.team.ExternalCommunication
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentDialogUserBinding
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class UserDialogFragment : AppCompatDialogFragment() {
    companion object {
        @JvmField
        val TAG: String = UserDialogFragment::class.java.simpleName
        private const val SOURCE = "SOURCE"

        @JvmStatic
        fun newInstance(projectUid: String, userId: String, source: MentionAnalytics.Source): UserDialogFragment {
            return UserDialogFragment().apply {
                // These keys must match the ones read back by mentionAnalyticsSource, projectUid
                // and userId below.
                arguments = Bundle().apply {
                    putString("project_uid", projectUid)
                    putString("user_id", userId)
                    putSerializable(SOURCE, source)
                }
            }
        }
    }

    /**
     * There is no locking because the binding is only used from onCreateDialog and from setUser,
     * which runs on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentDialogUserBinding.inflate(layoutInflater) }
    private val externalCommunication = ExternalCommunication()
    private val app by lazy { IxleBexApp.getApp(requireContext()) }
    /**
     * The project component is looked up by projectUid, so the arguments must be set before
     * analytics is first used.
     */
    private val analytics by lazy { app.getProjectComponent(projectUid).analytics }
    private val teamManagementAnalytics by lazy { analytics.teamManagement }
    private val mentionAnalytics: MentionAnalytics by lazy { analytics.mention }
    private val disposables = CompositeDisposable()

    private val mentionAnalyticsSource: MentionAnalytics.Source by lazy {
        requireArguments().getSerializable(SOURCE) as MentionAnalytics.Source
    }

    private val projectUid: String by FragmentStringArgument("project_uid")
    /**
     * This can be null if the key is absent; then no user's id matches and the dialog keeps its
     * inflated layout.
     */
    private val userId: String? by lazy { requireArguments().getString("user_id") }

    private val projectUserDao: ProjectUsersDao by lazy { app.daoFactory.projectUsersDao }
    private val picasso: Picasso by lazy { app.environmentComponent.picasso }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setNegativeButton(R.string.ok, null) // null listener to make it a dismiss button.
            .create()

    override fun onStart() {
        super.onStart()
        // Each emitted list is cut down to the users with this id, and only the first match is
        // used, so any duplicates are ignored.
        projectUserDao.currentProjectUsers(projectUid)
            .map { users -> users.filter { it.userId == userId } }
            .map { users -> if (users.isEmpty()) Optional.None else Optional.of(users[0]) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    // With no match, nothing changes; only setUser shows contentView and hides
                    // errorView.
                    Optional.None -> { }
                    is Optional.Some -> setUser(it.item)
                }
            }
            .addTo(disposables)
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the container usable, so the next onStart can add a
        // new subscription.
        disposables.clear()
        super.onStop()
    }


    private fun setUser(user: User) {
        binding.contentView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        binding.name.text = user.getFullName(resources)
        binding.company.text = user.company
        binding.title.text = user.title

        // An empty email hides the row; when tapped, the row opens an email to the captured
        // address and logs the action.
        with(user.emailAddress) {
            if (length > 0) {
                binding.emailAddress.text = this
                binding.emailRow.visibility = View.VISIBLE
                binding.emailRow.setOnClickListener {
                    externalCommunication.email(requireActivity(), this)
                    teamManagementAnalytics.personEmail(projectUid, user.userId, TeamManagementAnalytics.Source.mention)
                }
            } else {
                binding.emailRow.visibility = View.GONE
            }
        }

        with(user.phone) {
            // A null or empty phone hides the row, so inside this branch the value is non-null and
            // the !! holds.
            if (this?.isNotEmpty() == true) {
                binding.phoneNumber.text = this
                binding.phoneRow.visibility = View.VISIBLE
                binding.phoneRow.setOnClickListener {
                    externalCommunication.phone(requireActivity(), this!!)
                    teamManagementAnalytics.personCall(projectUid, user.userId, TeamManagementAnalytics.Source.mention)
                }
            } else {
                binding.phoneRow.visibility = View.GONE
            }
        }

        with(user.photoUrl) {
            // Without a photo URL the image view keeps its default content and padding; the
            // padding is set to zero only once a photo is loaded.
            if (this?.isNotEmpty() == true) {
                picasso.load(user.photoUrl)
                    .fit()
                    .centerCrop()
                    .into(binding.image)
                binding.image.setPadding(0, 0, 0, 0)
            }
        }

        // This runs on every call, so each emitted list that contains the user logs another
        // success event.
        mentionAnalytics.success(projectUid, mentionAnalyticsSource, MentionAnalytics.MentionType.user)
    }
}
