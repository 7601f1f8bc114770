/*
 * Owns the photo details options menu: item visibility lives in a BehaviorRelay of State, and item
 * taps go to the host Listener. Each setter copies the latest State with one flag changed, and a
 * subscription made in onCreate applies every distinct State to the menu once one is present.
 * Flags set before the menu is inflated are kept and applied when onCreateOptionsMenu supplies the
 * menu. onDestroyOptionsMenu drops that reference again.
 */
package com.ixlebex.android.photos.photodetails

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PhotoDetailsMenuFragment : Fragment(), PhotoDetailsMenu {

    private lateinit var listener: Listener
    override val menuState = BehaviorRelay.createDefault(PhotoDetailsMenu.State())
    private val disposables = CompositeDisposable()

    override fun setDetailsVisibility(isVisible: Boolean) {
        // value is never null here because the relay starts with a default State.
        menuState.accept(menuState.value!!.copy(showDetails = isVisible))
    }

    override fun setEditTitleVisibility(isVisible: Boolean) {
        menuState.accept(menuState.value!!.copy(showEditDetails = isVisible))
    }

    override fun setAnnotateVisibility(isVisible: Boolean) {
        menuState.accept(menuState.value!!.copy(showAnnotate = isVisible))
    }

    override fun setRemoveVisibility(isVisible: Boolean) {
        menuState.accept(menuState.value!!.copy(showRemove = isVisible))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener, or this cast throws.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // distinctUntilChanged skips a State equal to the previous one, so repeated setter calls
        // with the same value leave the menu untouched.
        menuState.distinctUntilChanged().subscribe { state ->
            state.menu?.apply {
                findItem(R.id.menu_details).isVisible = state.showDetails
                findItem(R.id.menu_edit_details).isVisible = state.showEditDetails
                findItem(R.id.menu_delete).isVisible = state.showRemove
                findItem(R.id.menu_markup).isVisible = state.showAnnotate
            }
        }.addTo(disposables)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.photo_detail, menu)
        // Emitting a State with no menu first makes the next State differ even when the same Menu
        // instance comes back, so visibility is reapplied to the newly inflated items.
        menuState.accept(menuState.value!!.copy(menu = null))
        menuState.accept(menuState.value!!.copy(menu = menu))
    }

    override fun onDestroyOptionsMenu() {
        menuState.accept(menuState.value!!.copy(menu = null))
        super.onDestroyOptionsMenu()
    }

    /**
     * Returning true marks the tap as handled; menu_tags has no visibility flag in State.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_edit_details -> {
            listener.editDetails()
            true
        }
        R.id.menu_details -> {
            listener.showDetails()
            true
        }
        R.id.menu_markup -> {
            listener.annotatePhoto()
            true
        }
        R.id.menu_tags -> {
            listener.showTags()
            true
        }
        R.id.menu_delete -> {
            listener.remove()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    interface Listener {
        fun editDetails()
        fun showDetails()
        fun annotatePhoto()
        fun showTags()
        fun remove()
    }
}
