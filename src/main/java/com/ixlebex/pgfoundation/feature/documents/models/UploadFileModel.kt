/*
 * Describes one file upload record and decides, from a bare file extension, whether that file may
 * be uploaded and whether its type is in the SVF2 list. The record is an immutable data class. The
 * two checks live in its companion object and read only fixed lists, so they need no instance and
 * can be called in any order. Each check normalises case and then does an exact list lookup, so
 * callers pass the extension without a leading dot, since no list entry has one.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus

/**
 * Construction needs the id, name, parent folder fields, createdAt, fileSize, binaryPath and
 * status; every other field defaults to null or false. As a data class it is changed by copy
 * rather than by mutation.
 */
data class UploadFileModel (
    val uid: UploadFileRecordUid,
    val name: String,
    val parentFolderUrn: String,
    val parentFolderUid: FolderUid,
    val parentFolderName: String,
    val storageUrn: String? = null,
    val lineageUrn: URN? = null,
    val documentUid: DocumentUid? = null,
    val versionUrn: URN? = null,
    val documentVersionUid: DocumentVersionUid? = null,
    val isNonConforming: Boolean = false,
    val createdAt: AbsoluteDateTime,
    val fileSize: Long,
    val binaryPath: String,
    val status: FileUploadStatus,
    val reason: FileUploadFailedReason? = null,
    val isPrechecked: Boolean = false,
    val operationUid: String? = null,
) {

    companion object {
        /**
         * Entries are all uppercase, which isSVF2Supported relies on; a lowercase entry added here
         * would never match.
         */
        private val svf2FileTypes = listOf(
            "RVT",
            "DWG",
            "DXF",
            "DGN",
            "DWF",
            "DWFX",
            "IFC",
            "NWC",
            "NWD",
            "IWM",
            "3DM",
            "3DS",
            "ASM",
            "CAM360",
            "CATPART",
            "CATPRODUCT",
            "CGR",
            "DAE",
            "DLV3",
            "DWFX",
            "DWT",
            "EXP",
            "F3D",
            "FBX",
            "G",
            "GBXML",
            "IAM",
            "IDW",
            "IFC",
            "IGE",
            "IGES",
            "IGS",
            "IPT",
            "JT",
            "MODEL",
            "NEU",
            "OBJ",
            "PRT",
            "SAB",
            "SAT",
            "SESSION",
            "SKP",
            "SLDASM",
            "SLDPRT",
            "SMB",
            "SMT",
            "STE",
            "STEP",
            "STL",
            "STLA",
            "STLB",
            "STP",
            "WIRE",
            "X_B",
            "X_T",
            "XAS",
            "XPR"
        )

        /**
         * Uppercases the input before the lookup, so "rvt" and "Rvt" both match "RVT". Both ".rvt"
         * and "" give false because the comparison is exact.
         */
        fun isSVF2Supported(extensionName: String): Boolean = svf2FileTypes.contains(extensionName.uppercase())

        // File extensions that are blocked from upload
        private val forbiddenUploadFileTypes = listOf(
            "ade",
            "adp",
            "app",
            "asp",
            "bas",
            "bat",
            "cer",
            "chm",
            "class",
            "cmd",
            "com",
            "command",
            "cpl",
            "crt",
            "csh",
            "exe",
            "fxp",
            "hex",
            "hlp",
            "hqx",
            "hta",
            "htm",
            "html",
            "inf",
            "ini",
            "ins",
            "isp",
            "its",
            "jar",
            "job",
            "js",
            "jse",
            "ksh",
            "lnk",
            "lzh",
            "mad",
            "maf",
            "mag",
            "mam",
            "maq",
            "mar",
            "mas",
            "mau",
            "mav",
            "maw",
            "mda",
            "mde",
            "mdt",
            "mdw",
            "mdz",
            "msc",
            "msi",
            "msp",
            "mst",
            "ocx",
            "ops",
            "pcd",
            "pkg",
            "pif",
            "prf",
            "prg",
            "ps1",
            "pst",
            "reg",
            "scf",
            "scr",
            "sct",
            "sea",
            "sh",
            "shb",
            "shs",
            "svg",
            "tmp",
            "url",
            "vb",
            "vbe",
            "vbs",
            "vsmacros",
            "vss",
            "vst",
            "vsw",
            "webloc",
            "ws",
            "wsc",
            "wsf",
            "wsh",
            "zlo",
            "zoo"
        )

        /**
         * Works as a blocklist, so any extension not named in forbiddenUploadFileTypes is
         * accepted.
         */
        fun canUpload(extensionName: String): Boolean {
            // Lowercases before checking membership: "EXE" becomes "exe" and is refused, while
            // "pdf" or an empty string is not listed and returns true.
            return !forbiddenUploadFileTypes.contains(extensionName.lowercase())
        }

    }
}
