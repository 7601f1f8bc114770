/*
 * Shows a popup list of users from the repository, sorted by display name, and passes a tapped
 * user to onClick. Data loads asynchronously in init: the adapter's filter is set first, then the
 * sorted list is handed to the adapter on the main thread. A signal is sent only when that list
 * leaves items to show. Later filter changes go through setFilter, which closes the popup once
 * nothing matches, and dismissing clears the subscriptions.
 */
package com.ixlebex.android.comments.mention.popups

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.extensions.ixleBexApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class UserPickerPopup(context: Context
                      , usersRepository: UserRepository
                      , filter: String?
                      , includeGroups: Boolean = false
                      , includeCompanies: Boolean = false
                      , includeRoles: Boolean = false):
        PickerPopupWindow<UserModel>(context) {
    private val adapter = FilterableUserModelAdapter(context
                                                   , IxleBexApp.getApp(context).environmentComponent.picasso
                                                   , FilterableUserModelAdapter.ClickModes.SINGLE
                                                   , currentUserId = context.ixleBexApp.preferences.currentUserId!!)
    private val disposables = CompositeDisposable()

    init {
        filter?.also { adapter.setFilter(it) }
        recyclerView.adapter = adapter

        val displayNameVisitor = DisplayNameVisitor(context.resources)
        // Collects the subscriptions made in this block; the dismiss listener below clears them.
        val disposables = CompositeDisposable()

        // Orders users by their display name, ignoring case.
        val comparator by lazy {
            Comparator<UserModel> { item1, item2 ->
                item1.accept(displayNameVisitor).lowercase(Locale.getDefault())
                        .compareTo(item2.accept(displayNameVisitor).lowercase(Locale.getDefault()))
            }
        }

        usersRepository.getUsers(includeGroups = includeGroups
                               , includeRoles = includeRoles
                               , includeCompanies = includeCompanies)
                       .toObservable()
                       .map { users -> users.sortedWith(comparator) }
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe { sortedUsers ->
                           if (adapter.setSingleSelectData(sortedUsers) > 0) {
                               onLoadAndFilterHasItemsSubject.onNext(true)
                           }
                       }
                       .addTo(disposables)

        // Listen for clicks on items in the RecyclerView and pass that onward as an onClick event.
        adapter.clickObservable.map { it.user }
                                .subscribe(::onClick)
                                .addTo(disposables)

        setOnDismissListener { disposables.clear() }
    }

    /**
     * Applies the new filter to the loaded list. For example, if no user matches, the adapter
     * returns zero or less and the popup closes.
     */
    override fun setFilter(filter: String) {
        if (adapter.setFilter(filter) <= 0) {
            dismiss()
        }
    }

    override fun dismiss() {
        disposables.clear()
        super.dismiss()
    }
}
