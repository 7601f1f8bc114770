/*
 * Shows a debug dialog with health figures for one document's model data. The project and document
 * uids come from the fragment arguments, and the uid of the lazily loaded document keys every
 * lookup. The viewable repository gives hash and byte counts, and the binary downloader gives an
 * aggregate status plus the list of binaries. The list feeds a RecyclerView through
 * BIMModelHealthCheckAdapter. All lookups run directly inside onCreateDialog, so arguments must be
 * set before the dialog is created.
 */
package com.ixlebex.android.files

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.util.RequiredArgument
import com.ixlebex.android.core.util.uidArgumentKey
import com.ixlebex.android.files.databinding.FragmentDialogBimModelDebugBinding
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import javax.inject.Inject

/**
 * The three collaborators come in through the constructor rather than being looked up by the
 * fragment.
 */
class BIMModelDebugDialogFragment @Inject constructor(
    val viewableRepository: ViewableRepository,
    val documentRepository: DocumentRepository,
    val binaryResourceDownloader: BinaryResourceDownloader
) : DialogFragment() {

    // Uids are read from the fragment arguments under their class-derived keys
    val projectUid: ProjectUid by RequiredArgument {
        ProjectUid(requireArguments().getStringNotNull(ProjectUid::class.uidArgumentKey))
    }
    val documentUid: DocumentUid by RequiredArgument {
        DocumentUid(requireArguments().getStringNotNull(DocumentUid::class.uidArgumentKey))
    }
    /**
     * Assigned only in onCreateDialog, so reading it before the dialog exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Resolved once, on first access, from documentUid, so the arguments must already hold the
     * document uid at that point.
     */
    val document: DocumentModel by lazy {
        documentRepository.getDocumentByUid(documentUid).single()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A detached fragment has no activity, and that case ends in the IllegalStateException
        // below.
        return activity?.let {
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(it)
            val inflater = requireActivity().layoutInflater
            val binding = FragmentDialogBimModelDebugBinding.inflate(inflater)

            recyclerView = binding.recycler
            // Supplies the zero-length, non-zero-length and null-data hash counts and the total
            // byte size shown below.
            val viewableHealthStats = viewableRepository.getViewableHealthCheckForLatestVersionOfSourceOwner(document.uid.uidString)

            // Passing internalVersion ties the status to the version of the document loaded here.
            val record = binaryResourceDownloader.getAggregateStatus(document.uid.uidString, document.internalVersion)

            // The list is taken once, so the adapter shows a snapshot from when the dialog was
            // built.
            val dataSet = binaryResourceDownloader.binariesForOwnerUid(document.uid.uidString).list()
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = BIMModelHealthCheckAdapter(dataSet)

            binding.apply {
                aggregateStatus.text = "Aggregate Status: ${record}"
                zeroLength.text = "Zero Length: ${viewableHealthStats.numHashesWithZeroLenData}"
                nonZeroLength.text = "Non Zero Length: ${viewableHealthStats.numHashesWithNonZeroLenData}"
                nullData.text = "Null data: ${viewableHealthStats.numHashesWithNullData}"
                // totalBytes is shown through its readableUnit form, not as a raw byte count.
                resourceSize.text = "Resource size: ${viewableHealthStats.totalBytes.readableUnit}"
            }

            // The positive button cancels the dialog.
            builder.setView(binding.root)
                .setTitle("BIM Model Health Check")
                .setPositiveButton("Neat") { dialog, _ -> dialog?.cancel() }

            // Create the AlertDialog object and return it
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        /**
         * Tag to pass when showing this dialog through a FragmentManager.
         */
        const val TAG = "BIMModelDebugDialogFragment"
    }
}
