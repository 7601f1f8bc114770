/*
 * Turns a list of pickable user models into filterable RecyclerView rows, each with an avatar, a
 * display name, an email or member-count line, a company/title line and a selection checkbox.
 * Filtering calls isMatch against the inherited filter text, and bindItemViewHolder then renders
 * each matched member by dispatching on the model's variant through nested visitors. Row taps go
 * into a PublishSubject that is exposed as clickObservable, so callers subscribe there and never
 * to views. The disableAdditions flag, changed through setDisableAdditions, combines with
 * clickMode to decide whether each row is enabled and whether its checkbox shows.
 */
package com.ixlebex.android.components.picker.user

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.RoundedImageView
import com.ixlebex.android.components.R
import com.ixlebex.android.core.adapters.FilterableAdapter
import com.ixlebex.android.core.entities.visitors.usermodel.CompanyVisitor
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.core.entities.visitors.usermodel.EmailVisitor
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The projectMode, pinnedToTopUserId and currentUserId parameters only decide which row gets the
 * 'You' suffix. Row appearance comes from rowLayout, which must contain the view ids that
 * ViewHolder looks up.
 */
class FilterableUserModelAdapter(
    context: Context,
    internal val picasso: Picasso,
    private val clickMode: ClickModes,
    val rowLayout: Int = R.layout.user_or_group_row_check_box,
    private val projectMode: ProjectMode? = null,
    private val pinnedToTopUserId: String? = null,
    private val currentUserId: String
) : FilterableAdapter<UserModelPickable, FilterableUserModelAdapter.ViewHolder>(context) {

    /**
     * When true, unpicked rows are disabled unless clickMode is SINGLE_SHOW_SELECTION, and in
     * MULTI mode their checkbox is hidden. Picked rows are not affected.
     */
    private var disableAdditions = false
    /**
     * A PublishSubject does not replay, so a tap reaches only the subscribers that are present
     * when it happens.
     */
    private val userClickSubject = PublishSubject.create<UserModelPickable>()
    private val displayNameVisitor: UserModel.Visitor<String> = DisplayNameVisitor(resources)
    private val emailVisitor: UserModel.Visitor<String> = EmailVisitor
    private val companyVisitor: UserModel.Visitor<String> = CompanyVisitor

    /**
     * Runs a case-insensitive substring test on display name, then email, then company, and stops
     * at the first hit. For example, a filter of "acme" matches a user whose company is "ACME
     * Corp" even when the name and email don't contain it. An empty filter matches every member,
     * because contains("") is true.
     */
    override fun isMatch(member: UserModelPickable): Boolean {
        val displayName = member.user.accept(displayNameVisitor)
        val email = member.user.accept(emailVisitor)
        val company = member.user.accept(companyVisitor)
        return displayName.contains(filter, true)
                || email.contains(filter, true)
                || company.contains(filter, true)
    }

    /**
     * The id depends only on the user's uid, and sectionHeaderUniqueId is ignored. Two members
     * with the same uid therefore get the same row id.
     */
    override fun getUniqueItemRowId(member: UserModelPickable, sectionHeaderUniqueId: Long): Long = getLongId(member.user.uid)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(rowLayout, parent, false)
        return ViewHolder(view)
    }

    override fun bindItemViewHolder(
        holder: ViewHolder,
        member: UserModelPickable,
        position: Int
    ) {

        val displayName = member.user.accept(displayNameVisitor).let {
            // Mark the current user (or the pinned Build user) with 'You'.
            if (this.shouldAppendYou(member)) {
                "$it (${resources.getString(R.string.you)})"
            } else {
                it
            }
        }

        holder.name.text = displayName

        // The listener is replaced on every bind, so a recycled row emits the member it currently
        // shows and not an earlier one.
        holder.root.setOnClickListener { userClickSubject.onNext(member) }
        holder.root.isEnabled = isSelectionEnabled(member)
        holder.selection.isChecked = member.isPicked
        holder.selection.visibility = if (isSelectionVisible(member)) View.VISIBLE else View.GONE

        // Email visibility is reset here because the company and role branches hide it and holders
        // are reused. Title needs no reset, since every branch below sets its visibility.
        holder.email.visibility = View.VISIBLE

        // Cancels any pending Picasso load aimed at this recycled ImageView, so an older request
        // cannot overwrite the new avatar or fallback image.
        picasso.cancelRequest(holder.userAvatar)

        // Dispatch happens in two levels. The outer visitor picks the IxleBex or the GoldenGate
        // model, and the inner one picks user or group, or user, company or role. Each branch sets
        // the avatar, email line and title line for its case.
        member.user.visitWith(
            { pgUserModel ->
                pgUserModel.visitIxleBexWith(
                    { user ->
                        if (!TextUtils.isEmpty(user.photoThumbUrl)) {
                            picasso.load(user.photoThumbUrl)
                                .error(R.drawable.illustration_construction_person)
                                .placeholder(R.drawable.illustration_construction_person)
                                .noFade()
                                .into(holder.userAvatar)
                        } else {
                            holder.userAvatar.setImageResource(R.drawable.illustration_construction_person)
                        }
                        holder.email.text = user.email
                        presentIxleBexUserCompanyAndTitle(user, holder.title)
                    },
                    { group ->
                        holder.userAvatar.setImageResource(R.drawable.illustration_construction_people)
                        // getQuantityString uses memberCount twice: once to pick the plural form,
                        // and once as the format argument.
                        holder.email.text = resources.getQuantityString(R.plurals.n_members, group.memberCount, group.memberCount)
                        holder.title.visibility = View.GONE
                    }
                )
            },
            { goldenGateUserModel ->
                goldenGateUserModel.visitGoldenGateWith(
                    { user ->
                        if (!TextUtils.isEmpty(user.photoUrl)) {
                            picasso.load(user.photoUrl)
                                .error(R.drawable.illustration_construction_person)
                                .placeholder(R.drawable.illustration_construction_person)
                                .noFade()
                                .into(holder.userAvatar)
                        } else {
                            holder.userAvatar.setImageResource(R.drawable.illustration_construction_person)
                        }
                        holder.email.text = user.email
                        presentGoldenGateUserCompanyAndTitle(user, holder.title)
                    },
                    { company ->
                        holder.userAvatar.setImageResource(R.drawable.illustration_construction_people)
                        holder.title.visibility = View.GONE
                        holder.email.visibility = View.GONE
                    },
                    { role ->
                        holder.userAvatar.setImageResource(R.drawable.illustration_construction_people)
                        holder.title.visibility = View.GONE
                        holder.email.visibility = View.GONE
                    }
                )
            }
        )
    }

    /**
     * The checks run in order. If both company and title are empty, the line is hidden; if one is
     * empty, the line shows the other; if both are present, they are formatted together and
     * trimmed. For example, company "Acme" with a null title shows "Acme". The company name is
     * read null-safely, so a missing company counts as empty.
     */
    internal fun presentGoldenGateUserCompanyAndTitle(user: UserModel.Build.User, title: TextView) {
        val companyName = user.company?.name
        when {
            companyName.isNullOrEmpty() && user.title.isNullOrEmpty() -> {
                title.visibility = View.GONE
            }
            companyName.isNullOrEmpty() -> {
                title.text = user.title
                title.visibility = View.VISIBLE
            }
            user.title.isNullOrEmpty() -> {
                title.text = companyName
                title.visibility = View.VISIBLE
            }
            else -> {
                title.text = resources.getString(R.string.company_and_title, companyName, user.title).trim()
                title.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Follows the same four cases as the GoldenGate version. Here TextUtils.isEmpty treats null
     * and "" alike, and companyName is a direct field.
     */
    internal fun presentIxleBexUserCompanyAndTitle(user: UserModel.IxleBex.User, title: TextView) {
        when {
            TextUtils.isEmpty(user.companyName) && TextUtils.isEmpty(user.title) -> {
                title.visibility = View.GONE
            }
            TextUtils.isEmpty(user.companyName) -> {
                title.text = user.title
                title.visibility = View.VISIBLE
            }
            TextUtils.isEmpty(user.title) -> {
                title.text = user.companyName
                title.visibility = View.VISIBLE
            }
            else -> {
                title.text = resources.getString(R.string.company_and_title, user.companyName, user.title).trim()
                title.visibility = View.VISIBLE
            }
        }
    }

    private fun shouldAppendYou(userModelPickable: UserModelPickable): Boolean {
        // In a non-IxleBex project mode, only a Build user whose autodeskId equals
        // pinnedToTopUserId gets the suffix. With no pinned id, no row does. A null projectMode
        // falls back to comparing uid with currentUserId.
        return if (projectMode != null && projectMode != ProjectMode.IXLEBEX) {
            (userModelPickable.user is UserModel.Build.User) && pinnedToTopUserId != null &&
                    (userModelPickable.user as UserModel.Build.User).autodeskId == pinnedToTopUserId
        } else {
            currentUserId == userModelPickable.user.uid
        }
    }

    /**
     * A row is enabled when it is picked, when additions are allowed, or in SINGLE_SHOW_SELECTION
     * mode. For example, in MULTI mode with disableAdditions true, an unpicked row evaluates to
     * false and is disabled.
     */
    private fun isSelectionEnabled(userModelPickable: UserModelPickable): Boolean {
        return userModelPickable.isPicked || !disableAdditions || clickMode == ClickModes.SINGLE_SHOW_SELECTION
    }

    /**
     * The checkbox shows for picked rows, for MULTI rows while additions are allowed, and always
     * in SINGLE_SHOW_SELECTION mode. In SINGLE mode, only picked rows show it.
     */
    private fun isSelectionVisible(userModelPickable: UserModelPickable): Boolean {
        return userModelPickable.isPicked ||
                (clickMode == ClickModes.MULTI) && !disableAdditions ||
                clickMode == ClickModes.SINGLE_SHOW_SELECTION
    }

    /**
     * Wraps each user so that isPicked is always false, puts them all in one section, and returns
     * that call's Int unchanged.
     */
    fun setSingleSelectData(users: List<UserModel>): Int {
        return setAndFilterSingleSectionData(users.map { user -> ClickableUserModel(user) })
    }

    /**
     * notifyDataSetChanged is needed because the flag changes the enabled state and checkbox
     * visibility of every bound row, not just one.
     */
    fun setDisableAdditions(disableAdditions: Boolean) {
        this.disableAdditions = disableAdditions
        notifyDataSetChanged()
    }

    /**
     * Its isPicked is always false, so with these items only the clickMode alone decides whether
     * rows are enabled and checkboxes shown.
     */
    private class ClickableUserModel(override val user: UserModel) : UserModelPickable {
        override val isPicked: Boolean
            get() = false
    }

    val clickObservable: Observable<UserModelPickable>
        get() = userClickSubject

    /**
     * The field names differ from the view ids: name is the view with id title, email is
     * subtitle1, and the field called title is subtitle2.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val root: View = itemView
        val userAvatar: RoundedImageView = itemView.findViewById(R.id.avatar)
        val name: TextView = itemView.findViewById(R.id.title)
        val email: TextView = itemView.findViewById(R.id.subtitle1)
        val title: TextView = itemView.findViewById(R.id.subtitle2)
        val selection: CompoundButton = itemView.findViewById(R.id.checkbox)

        /**
         * Both views start visible. Binding later sets email visibility again, while name stays
         * visible.
         */
        init {
            name.visibility = View.VISIBLE
            email.visibility = View.VISIBLE
        }
    }

    /**
     * SINGLE shows a checkbox only on picked rows. MULTI also shows it on unpicked rows while
     * additions are allowed. SINGLE_SHOW_SELECTION always shows it and keeps every row enabled.
     */
    enum class ClickModes {
        SINGLE, MULTI, SINGLE_SHOW_SELECTION
    }
}
