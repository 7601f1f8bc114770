/*
 * Binds a sectioned list of people and groups in which each section header shows a string and each
 * row shows one pickable user model. For each row, a visitor gives the display name, and the
 * model's own visit methods pick one of three layouts: user, group, or bare row. Tapping a row
 * pushes that row's item into a relay, which callers observe through selectedItem(). When
 * highlightSelectedItem is set, the list rebinds, and picked rows are tinted.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.AlloySectionHeaderCompact
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.R
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import io.reactivex.Observable

class TeamListAdapter(
    context: Context
) : SectionRecyclerAdapter<String, TeamListAdapter.HeaderHolder, UserModelPickable, TeamListAdapter.ItemHolder>(context),
    LifecycleObserver {

    /**
     * Emits only to subscribers present at the moment of a tap; earlier taps are not replayed to
     * later subscribers.
     */
    private val selectedItemSubject = PublishRelay.create<UserModelPickable>()
    private val displayNameVisitor: UserModel.Visitor<String> = DisplayNameVisitor(resources)

    /**
     * Every bound row reads this flag when choosing its background, so changing it must rebind all
     * rows.
     */
    var highlightSelectedItem = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Exposes the relay only as an Observable, so callers cannot push items into it themselves.
     */
    fun selectedItem(): Observable<UserModelPickable> = selectedItemSubject

    override fun getUniqueHeaderRowId(header: String) = getLongId(header)

    /**
     * The row id comes from the user's uid alone and ignores the section id, so one user has the
     * same id whichever section holds it.
     */
    override fun getUniqueItemRowId(item: UserModelPickable, sectionHeaderUniqueId: Long) = getLongId(item.user.uid)

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        return HeaderHolder(layoutInflater.inflate(R.layout.team_header, parent, false))
    }

    override fun bindFirstHeaderViewHolder(holder: HeaderHolder, item: String, position: Int) {
        holder.letter.text = item
    }

    override fun bindHeaderViewHolder(holder: HeaderHolder, item: String, position: Int) {
        holder.letter.text = item
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(layoutInflater.inflate(R.layout.user_or_group_row_check_box, parent, false))
    }

    override fun bindItemViewHolder(
        holder: ItemHolder,
        item: UserModelPickable,
        position: Int
    ) {
        // A row is the last in its section when the row after it is a header or when there is no
        // row after it; for example, with itemCount 5, the row at position 4 is always last.
        val nextPosition = position + 1
        // View type 0 is a section header, so the next row starting a new section ends this one
        val isLastSubItem = getItemViewType(nextPosition) == 0 || nextPosition == itemCount

        val title = item.user.accept(displayNameVisitor)

        // A blank display name hides the title view instead of leaving an empty line.
        holder.title.text = title
        holder.title.visibleIf { title.isNotBlank() }
        // Rows are recycled, so the subtitle is reset first; each branch below that wants a
        // subtitle turns it back on, and rows hidden through hideUserViews keep it hidden.
        holder.subtitle.visibility = View.GONE
        // IxleBex users mark invites with the string "invited", while GoldenGate users use
        // UserStatus.PENDING.
        item.user.visitWith(
            { ixleBex ->
                ixleBex.visitIxleBexWith(
                    { user ->
                        handleUser(
                            holder,
                            user.status == "invited",
                            AlloySingleAvatarView.AvatarDetails(
                                user.firstName,
                                user.lastName,
                                if (!user.photoThumbUrl.isNullOrBlank()) user.photoThumbUrl else null
                            ),
                            user.title
                        )
                    },
                    { group ->
                        handleGroup(holder, group)
                    }
                )
            },
            { goldenGate ->
                goldenGate.visitGoldenGateWith(
                    { user ->
                        handleUser(
                            holder,
                            user.status == UserStatus.PENDING,
                            AlloySingleAvatarView.AvatarDetails(
                                user.firstName,
                                user.lastName,
                                if (!user.photoUrl.isNullOrBlank()) user.photoUrl else null
                            ),
                            user.title,
                            isCurrentUser = item.isCurrentUser
                        )
                    },
                    { hideUserViews(holder) },
                    { hideUserViews(holder) }
                )
            }
        )

        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows and not the one it showed before.
        holder.itemView.setOnClickListener {
            selectedItemSubject.accept(item)
        }

        holder.itemView.setBackgroundResource(
            if (highlightSelectedItem && item.isPicked)
                R.color.blue_500_10
            else
                R.color.transparent)

        holder.divider.visibleIf { !isLastSubItem }
    }

    /**
     * Like the other branches, this sets every optional view, so no state is left over from a
     * recycled user row.
     */
    private fun handleGroup(
        holder: ItemHolder,
        group: UserModel.IxleBex.Group
    ) {
        holder.subtitle.visibility = View.VISIBLE
        holder.subtitle.text =
            resources.getQuantityString(
                R.plurals.group_membership_count,
                group.memberCount,
                group.memberCount
            )
        holder.avatar.setImageResource(com.ixlebex.android.R.drawable.illustration_construction_people)
        holder.avatar.visibility = View.VISIBLE
        holder.userAvatar.visibility = View.GONE
        holder.pendingInvite.visibility = View.GONE
        holder.youBadge.visibility = View.GONE
    }

    private fun hideUserViews(holder: ItemHolder) {
        holder.avatar.visibility = View.GONE
        holder.userAvatar.visibility = View.GONE
        holder.youBadge.visibility = View.GONE
        holder.pendingInvite.visibility = View.GONE
    }

    /**
     * isCurrentUser defaults to false, so IxleBex users never show the "you" badge; only the
     * GoldenGate branch passes it.
     */
    private fun handleUser(
        holder: ItemHolder,
        isInvited: Boolean,
        avatarDetails: AlloySingleAvatarView.AvatarDetails,
        subtitle: String?,
        isCurrentUser: Boolean = false
    ) {
        holder.subtitle.text = subtitle
        holder.subtitle.visibleIf { !subtitle.isNullOrBlank() }
        holder.youBadge.visibleIf { isCurrentUser }
        holder.userAvatar.setAvatarDetails(avatarDetails)
        holder.userAvatar.visibility = View.VISIBLE
        holder.avatar.visibility = View.GONE
        holder.pendingInvite.visibleIf { isInvited }
    }

    /**
     * Hidden views are set to GONE rather than INVISIBLE, so they give up their layout space.
     */
    private fun View.visibleIf(predicate: () -> Boolean) {
        visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val letter: AlloySectionHeaderCompact = itemView.findViewById(R.id.letter)
    }

    /**
     * All views are looked up once when the holder is created and are reused on every bind.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userAvatar: AlloySingleAvatarView = itemView.findViewById(R.id.avatarUser)
        val avatar: ImageView = itemView.findViewById<ImageView>(R.id.avatar)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val subtitle: TextView = itemView.findViewById<TextView>(R.id.subtitle1)
        val pendingInvite: View = itemView.findViewById<View>(R.id.status)
        val youBadge: View = itemView.findViewById<View>(R.id.youBadge)
        val divider: View = itemView.findViewById<View>(R.id.divider)
    }
}
