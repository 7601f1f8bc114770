/*
 * Declares a fetcher that turns a CoreArgs description into an Observable emitting a local File.
 * The sealed CoreArgs has two forms. PG wraps a FileItem with an optional download and an optional
 * source PG, while GG names a binary by path, type, owner and project. Both forms are Parcelable,
 * and each Creator reads fields in the order its writeToParcel writes them. The companion builds a
 * GG of type RFI_HIDDEN_FILES.
 */
package com.ixlebex.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.interfaces.HasUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.File

interface IResourceFetcher {

    fun getFile(coreArgs: CoreArgs): Observable<File>
    fun getFile(coreArgs: CoreArgs, scheduler : Scheduler): Observable<File>

    sealed class CoreArgs : Parcelable {
        data class PG(
            val fileItem: FileItem,
            val resourceDownload: CoreResourceDownload? = null,
            val sourceFileArgs: PG? = null
        ) : CoreArgs(), HasUid {
            /**
             * uid and relativeFilePath are both taken from fileItem, so two PGs wrapping the same
             * item report the same identity and path.
             */
            override val uid = fileItem.itemUid

            override val relativeFilePath = fileItem.relativeFilePath

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeParcelable(fileItem, flags)
                    // A 0/1 flag comes before each optional field so the reader knows whether a
                    // nested object follows. For example, a PG with no download but with a source
                    // writes fileItem, 0, 1, then the source's own fields.
                    if (resourceDownload == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        resourceDownload.writeToParcel(parcel, flags)
                    }

                    if (sourceFileArgs == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // The source PG writes its own fileItem and flags, so nested chains of any
                        // depth round-trip.
                        sourceFileArgs.writeToParcel(parcel, flags)
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PG> = Creator()
            }

            class Creator : Parcelable.Creator<PG> {
                override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        // Arguments are evaluated left to right, so the two readInt calls consume
                        // the flags in the order they were written. The nested objects are read
                        // directly through their CREATORs because they were written without a
                        // class-name header.
                        PG(
                            readParcelable<FileItem>(PG::class.java.classLoader)!!,
                            if(readInt() == 0) null else CoreResourceDownload.CREATOR.createFromParcel(this),
                            if(readInt() == 0) null else PG.CREATOR.createFromParcel(this)
                        )
                    }

                override fun newArray(size: Int): Array<PG?> {
                    return arrayOfNulls(size)
                }

            }
        }

        data class GG @JvmOverloads constructor (
            override val relativeFilePath: String,
            val binaryType: BinaryType,
            val ownerId: String,
            val projectUid: String
        ) : CoreArgs() {
            /**
             * Takes a ProjectUid and stores only its uidString, so parcelling and equality work on
             * a plain string.
             */
            constructor(
                relativeFilePath: String,
                binaryType: BinaryType,
                ownerId: String,
                projectUid: ProjectUid
            ) : this(relativeFilePath, binaryType, ownerId, projectUid.uidString)

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(relativeFilePath)
                    // binaryType is written by name and restored with valueOf, so the constant
                    // names must match on both sides.
                    writeString(binaryType.name)
                    writeString(ownerId)
                    writeString(projectUid)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<GG> = Creator()
            }

            class Creator : Parcelable.Creator<GG> {
                override fun createFromParcel(source: Parcel): GG = source.run {
                    GG(
                        readString()!!,
                        BinaryType.valueOf(readString()!!),
                        readString()!!,
                        readString()!!
                    )
                }

                override fun newArray(size: Int): Array<GG?> = arrayOfNulls(size)
            }
        }

        // Every CoreArgs exposes a relative file path: PG reads it from its FileItem, while GG
        // holds it directly.
        abstract val relativeFilePath: String
    }

    companion object {
        @JvmStatic
        fun createRfiHiddenFileModel(path: String, ownerId: String, projectUid: String) =
            CoreArgs.GG(path, BinaryType.RFI_HIDDEN_FILES, ownerId, projectUid)
    }
}
