/*
 * Shows a dialog for renaming a snapshot. The dialog's text field starts with the snapshot's
 * display title. Saving writes the entered text into the snapshot's title, reports an edit to the
 * project's analytics and stores the snapshot through SnapshotRepository. The snapshot travels as
 * a Parcelable argument, so the fragment has to be built with newInstance.
 */
package com.ixlebex.android.features.snapshots

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import androidx.fragment.app.DialogFragment

class EditSnapshotDialogFragment : DialogFragment() {
    companion object {
        private const val SNAPSHOT_KEY = "snapshot_key"
        val TAG: String = EditSnapshotDialogFragment::class.java.simpleName

        fun newInstance(snapshot: Snapshot) = EditSnapshotDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SNAPSHOT_KEY, snapshot)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // arguments!! throws if the fragment was created without newInstance; a missing snapshot
        // parcel instead yields a blank dialog with no buttons.
        val snapshot: Snapshot = arguments!!.getParcelable(SNAPSHOT_KEY)
            ?: return MaterialAlertDialogBuilder(requireContext()).create()

        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.fragment_edit_snapshot_dialog, null /* root */, false)
        val editText: EditText = contentView.findViewById(R.id.edit_text)
        // Whatever getDisplayTitle returns becomes the stored title if the user saves without
        // editing.
        editText.setText(snapshot.getDisplayTitle(requireContext()))

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.edit_snapshot_title)
            setView(contentView)
            setNegativeButton(R.string.cancel, null)
            // The title is assigned first so that both the analytics call and the repository save
            // see the edited value. The cancel button has a null listener, so it only dismisses.
            setPositiveButton(R.string.save) { _: DialogInterface, _: Int ->
                snapshot.title = editText.text.toString()
                with(IxleBexApp.getApp(requireContext())) {
                    getProjectComponent(snapshot.projectUid).analytics.snapshots.edit(snapshot)
                    SnapshotRepository(this).save(snapshot)
                }
            }
        }.create()
    }
}
