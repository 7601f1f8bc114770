package com.ixlebex.android.fieldreports.comments.bottomsheet

import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.R
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.comments.FormCommentViewModel
import com.ixlebex.android.fieldreports.home.FormsHomeNavigationViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber
import javax.inject.Inject

/**
 * Drives the comment item of the forms home and form list menus: its icon shows whether any form
 * comment is unread, and a tap asks the forms home to open the comment bottom sheet.
 *
 * Set [fragment] before [observe]; the menu item may arrive later (onCreateOptionsMenu), and the
 * last known unread state is applied to it then.
 */
class FormCommentMenuHelper @Inject constructor(
    private val commentFactory: FormCommentViewModel.Factory,
    // Injected with the helper; no project flag gates form comments in this version.
    private val projectFlags: ProjectFlags
) {

    var fragment: Fragment? = null

    private var hasUnread = false

    var commentItem: MenuItem? = null
        set(value) {
            field = value
            value?.setOnMenuItemClickListener {
                fragment?.let { host ->
                    ViewModelProvider(host.requireActivity())
                        .get(FormsHomeNavigationViewModel::class.java)
                        .showFormCommentBottomSheet()
                }
                true
            }
            updateIcon()
        }

    /**
     * The list shows its own comment item only when it stands alone; in split mode the forms home
     * beside it shows one.
     */
    fun setCommentItem(menuItem: MenuItem?, isSplit: Boolean) {
        menuItem?.isVisible = !isSplit
        commentItem = if (isSplit) null else menuItem
    }

    fun observe(disposable: CompositeDisposable) {
        val host = fragment ?: return
        ViewModelProvider(host, commentFactory).get(FormCommentViewModel::class.java)
            .renderDataStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { comments ->
                    hasUnread = comments.hasUnread()
                    updateIcon()
                },
                { throwable -> Timber.e(throwable) }
            ).addTo(disposable)
    }

    private fun updateIcon() {
        commentItem?.setIcon(
            if (hasUnread) R.drawable.acc_form_ic_comment_with_indication else R.drawable.acc_form_ic_comment
        )
    }
}
