/*
 * Holds the download choices for a project's binaries as one Parcelable value made of ten nested
 * Parcelable option groups, and converts them into the pgfoundation ProjectBinaryDownloadOption.
 * Each nested group writes its state as ints, 1 for true and 0 for false, or, for photos, as the
 * enum entry's name, and its CREATOR reads the same fields back in the same order. The outer
 * writeToParcel and CREATOR call the nested writers and creators in one fixed sequence, so the
 * parcel is a flat run of these values with no field markers. Reordering either side without the
 * other makes each group read another group's data. The extension function turns the boolean flags
 * back into the foundation enum options.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.downloadOptions.FilesOption
import com.ixlebex.pgfoundation.downloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.IssuesActiveReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.ProjectBinaryDownloadOption
import com.ixlebex.pgfoundation.downloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SheetsOption
import com.ixlebex.pgfoundation.downloadOptions.SnapshotsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalAttachmentsOption
import com.ixlebex.pgfoundation.downloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption
import android.os.Parcel
import android.os.Parcelable

/**
 * Builds the foundation option set from the flag form, one enum per group. Photos pass the scope's
 * own photosOption through unchanged, and the submittal attachments flag maps to FINAL_RESPONSE
 * rather than ALL. Each other single-flag group gives ALL when its flag is set and NONE otherwise.
 */
fun BinaryDownloadOptions.toProjectBinaryDownloadOption(): ProjectBinaryDownloadOption {
    return ProjectBinaryDownloadOption(
        filesOption = if (documentOptions.shouldEnqueueBinaries) FilesOption.ALL else FilesOption.NONE,
        photosOption = photoOptions.scope.photosOption,
        sheetsOption = when {
            // ALL must be tested before CURRENT because both cases have the current flag set.
            // Example: current=true and notCurrent=true gives ALL; current=true and
            // notCurrent=false gives CURRENT; current=false gives NONE even when notCurrent=true.
            sheetOptions.shouldEnqueueCurrentBinaries && sheetOptions.shouldEnqueueNotCurrentBinaries -> SheetsOption.ALL
            sheetOptions.shouldEnqueueCurrentBinaries -> SheetsOption.CURRENT
            else -> SheetsOption.NONE
        },
        snapshotsOption = if (snapshotOptions.shouldEnqueueBinaries) SnapshotsOption.ALL else SnapshotsOption.NONE,
        submittalAttachmentsOption = if (submittalAttachmentsOptions.shouldEnqueueBinaries) SubmittalAttachmentsOption.FINAL_RESPONSE else SubmittalAttachmentsOption.NONE,
        issuesActiveReferencesAndAttachmentsOption = if (issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries) IssuesActiveReferencesAndAttachmentsOption.ALL else IssuesActiveReferencesAndAttachmentsOption.NONE,
        formsInProgressInReviewReferencesAndAttachmentsOption = if (formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries) FormsInProgressInReviewReferencesAndAttachmentsOption.ALL else FormsInProgressInReviewReferencesAndAttachmentsOption.NONE,
        rFisOfficialResponseReferencesAndAttachmentsOption = if (rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries) RFIsOfficialResponseReferencesAndAttachmentsOption.ALL else RFIsOfficialResponseReferencesAndAttachmentsOption.NONE,
        submittalsOfficialResponseReferencesAndAttachmentsOption = if (submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries) SubmittalsOfficialResponseReferencesAndAttachmentsOption.ALL else SubmittalsOfficialResponseReferencesAndAttachmentsOption.NONE
    )
}

/**
 * The constructor order of the ten groups matches the order in which writeToParcel writes them and
 * CREATOR reads them.
 */
data class BinaryDownloadOptions(
    val sheetOptions: SheetOptions,
    val documentOptions: DocumentOptions,
    val photoOptions: PhotoOptions,
    val snapshotOptions: SnapshotOptions,
    val submittalAttachmentsOptions: SubmittalAttachmentsOptions,
    val selectAllReferencesAndAttachmentsOption: SelectAllReferencesAndAttachmentsOption,
    val issuesActiveReferencesAndAttachmentsOption: IssuesActiveReferencesAndAttachmentsOption,
    val formsInProgressInReviewReferencesAndAttachmentsOption: FormsInProgressInReviewReferencesAndAttachmentsOption,
    val rfisOfficialResponseReferencesAndAttachmentsOption: RFIsOfficialResponseReferencesAndAttachmentsOption,
    val submittalsOfficialResponseReferencesAndAttachmentsOption: SubmittalsOfficialResponseReferencesAndAttachmentsOption
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BinaryDownloadOptions> = object : Parcelable.Creator<BinaryDownloadOptions> {
            // Each nested creator consumes its own values and advances the shared parcel position,
            // so the argument order here is the read order and must equal the write order in
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): BinaryDownloadOptions {
                return BinaryDownloadOptions(
                    SheetOptions.CREATOR.createFromParcel(parcel),
                    DocumentOptions.CREATOR.createFromParcel(parcel),
                    PhotoOptions.CREATOR.createFromParcel(parcel),
                    SnapshotOptions.CREATOR.createFromParcel(parcel),
                    SubmittalAttachmentsOptions.CREATOR.createFromParcel(parcel),
                    SelectAllReferencesAndAttachmentsOption.CREATOR.createFromParcel(parcel),
                    IssuesActiveReferencesAndAttachmentsOption.CREATOR.createFromParcel(parcel),
                    FormsInProgressInReviewReferencesAndAttachmentsOption.CREATOR.createFromParcel(parcel),
                    RFIsOfficialResponseReferencesAndAttachmentsOption.CREATOR.createFromParcel(parcel),
                    SubmittalsOfficialResponseReferencesAndAttachmentsOption.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size holding only nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<BinaryDownloadOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each group in constructor order and passes the same flags through to every nested
     * writer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        sheetOptions.writeToParcel(dest, flags)
        documentOptions.writeToParcel(dest, flags)
        photoOptions.writeToParcel(dest, flags)
        snapshotOptions.writeToParcel(dest, flags)
        submittalAttachmentsOptions.writeToParcel(dest, flags)
        selectAllReferencesAndAttachmentsOption.writeToParcel(dest, flags)
        issuesActiveReferencesAndAttachmentsOption.writeToParcel(dest, flags)
        formsInProgressInReviewReferencesAndAttachmentsOption.writeToParcel(dest, flags)
        rfisOfficialResponseReferencesAndAttachmentsOption.writeToParcel(dest, flags)
        submittalsOfficialResponseReferencesAndAttachmentsOption.writeToParcel(dest, flags)
    }

    // Represents the binaries (files) associated to sheets.
    data class SheetOptions(
        val shouldEnqueueCurrentBinaries: Boolean,
        val shouldEnqueueNotCurrentBinaries: Boolean
    ) : Parcelable {

        /**
         * CREATOR for a two-int record: the current flag comes first, then the not-current flag.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SheetOptions>
                    = object : Parcelable.Creator<SheetOptions> {
                override fun createFromParcel(parcel: Parcel): SheetOptions {
                    // Any nonzero int reads back as true, so only the 0 written for false yields
                    // false.
                    return SheetOptions(parcel.readInt() != 0, parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<SheetOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Together the two flags encode the sheet scope. Both true is ALL, only the current flag
         * is CURRENT, and both false is NONE.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueCurrentBinaries) 1 else 0)
            dest.writeInt(if (shouldEnqueueNotCurrentBinaries) 1 else 0)
        }
    }

    // Represents the binaries associated with documents.
    data class DocumentOptions(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DocumentOptions>
                    = object : Parcelable.Creator<DocumentOptions> {
                // Reads the single int written by writeToParcel below.
                override fun createFromParcel(parcel: Parcel): DocumentOptions {
                    return DocumentOptions(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<DocumentOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }
    }

    // Represents the photos to download, selected by scope.
    data class PhotoOptions(
        val scope: PhotoOptionsScope
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhotoOptions>
                    = object : Parcelable.Creator<PhotoOptions> {
                // Reads the scope back by its enum name. A null string throws from the !!
                // operator, and a name that is not a PhotoOptionsScope entry makes valueOf throw
                // IllegalArgumentException. Renaming an entry therefore breaks any parcel written
                // with the old name.
                override fun createFromParcel(parcel: Parcel): PhotoOptions {
                    return PhotoOptions(PhotoOptionsScope.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PhotoOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Derived from scope on each read and never written to the parcel, so it cannot disagree
         * with scope. It is true for every scope except NONE.
         */
        val shouldEnqueueBinaries: Boolean
            get() {
                return scope != PhotoOptionsScope.NONE
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Stores the entry name rather than the ordinal, so reordering PhotoOptionsScope entries
         * does not change how parcels are read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(scope.name)
        }
    }

    // Represents the binaries associated to a snapshot.
    data class SnapshotOptions(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SnapshotOptions>
                    = object : Parcelable.Creator<SnapshotOptions> {
                // Reads the single int written by writeToParcel below.
                override fun createFromParcel(parcel: Parcel): SnapshotOptions {
                    return SnapshotOptions(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<SnapshotOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }
    }

    // Represents the binaries associated to a submittal.
    data class SubmittalAttachmentsOptions(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        /**
         * Declares its overrides before the companion object; the order of members has no effect
         * on the parcel layout.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0. In the foundation mapping a true value becomes FINAL_RESPONSE.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubmittalAttachmentsOptions>
                    = object : Parcelable.Creator<SubmittalAttachmentsOptions> {
                // Reads back the single int written above.
                override fun createFromParcel(parcel: Parcel): SubmittalAttachmentsOptions {
                    return SubmittalAttachmentsOptions(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<SubmittalAttachmentsOptions?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A single selection flag. The factory sets it only when all four reference-and-attachment
     * options are ALL, and toProjectBinaryDownloadOption does not read it.
     */
    data class SelectAllReferencesAndAttachmentsOption(
        val isSelected: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0, written in the slot between the submittal attachments group and the
         * issues group.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectAllReferencesAndAttachmentsOption>
                    = object : Parcelable.Creator<SelectAllReferencesAndAttachmentsOption> {
                override fun createFromParcel(parcel: Parcel): SelectAllReferencesAndAttachmentsOption {
                    return SelectAllReferencesAndAttachmentsOption(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<SelectAllReferencesAndAttachmentsOption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Represents the binaries associated with issues.
    data class IssuesActiveReferencesAndAttachmentsOption(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0, read back by the CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IssuesActiveReferencesAndAttachmentsOption>
                    = object : Parcelable.Creator<IssuesActiveReferencesAndAttachmentsOption> {
                override fun createFromParcel(parcel: Parcel): IssuesActiveReferencesAndAttachmentsOption {
                    return IssuesActiveReferencesAndAttachmentsOption(parcel.readInt() != 0)
                }

                // Expression-bodied, with the same null-filled result as the other newArray
                // implementations.
                override fun newArray(size: Int) = arrayOfNulls<IssuesActiveReferencesAndAttachmentsOption>(size)
            }
        }
    }

    // Represents the binaries associated with forms that are in progress or in review.
    data class FormsInProgressInReviewReferencesAndAttachmentsOption(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0, read back by the CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FormsInProgressInReviewReferencesAndAttachmentsOption>
                    = object : Parcelable.Creator<FormsInProgressInReviewReferencesAndAttachmentsOption> {
                override fun createFromParcel(parcel: Parcel): FormsInProgressInReviewReferencesAndAttachmentsOption {
                    return FormsInProgressInReviewReferencesAndAttachmentsOption(parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<FormsInProgressInReviewReferencesAndAttachmentsOption>(size)
            }
        }
    }

    // Represents the binaries associated with rfis that have an official response.
    data class RFIsOfficialResponseReferencesAndAttachmentsOption(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0, read back by the CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RFIsOfficialResponseReferencesAndAttachmentsOption>
                    = object : Parcelable.Creator<RFIsOfficialResponseReferencesAndAttachmentsOption> {
                override fun createFromParcel(parcel: Parcel): RFIsOfficialResponseReferencesAndAttachmentsOption {
                    return RFIsOfficialResponseReferencesAndAttachmentsOption(parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<RFIsOfficialResponseReferencesAndAttachmentsOption>(size)
            }
        }
    }

    // Represents the binaries associated with submittals that have an official response.
    data class SubmittalsOfficialResponseReferencesAndAttachmentsOption(
        val shouldEnqueueBinaries: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One int, 1 or 0. This is the last value in the outer parcel layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldEnqueueBinaries) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubmittalsOfficialResponseReferencesAndAttachmentsOption>
                    = object : Parcelable.Creator<SubmittalsOfficialResponseReferencesAndAttachmentsOption> {
                // Reads the final int of the outer layout, so it runs last in
                // BinaryDownloadOptions' CREATOR.
                override fun createFromParcel(parcel: Parcel): SubmittalsOfficialResponseReferencesAndAttachmentsOption {
                    return SubmittalsOfficialResponseReferencesAndAttachmentsOption(parcel.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<SubmittalsOfficialResponseReferencesAndAttachmentsOption>(size)
            }
        }
    }
}
