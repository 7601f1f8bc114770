/*
 * Detects 360-degree photos from metadata-extractor Metadata. A photo qualifies when any XMP
 * directory declares the GPano panorama viewer with equirectangular projection. It also qualifies
 * when any EXIF IFD0 directory's camera model is in the known 360 camera list. The EXIF check runs
 * only if no XMP directory qualifies.
 */
package com.ixlebex.android.extensions

import com.drew.metadata.Metadata
import com.drew.metadata.exif.ExifDirectoryBase
import com.drew.metadata.exif.ExifIFD0Directory
import com.drew.metadata.xmp.XmpDirectory
import com.ixlebex.android.photos.Is360PhotoMetadata

fun Metadata.is360photo(): Boolean {
    return getDirectoriesOfType(XmpDirectory::class.java)
            .any(XmpDirectory::isXmp360Photo) ||
            getDirectoriesOfType(ExifIFD0Directory::class.java)
                    .any(ExifIFD0Directory::isExif360Photo)
}

private fun XmpDirectory.isXmp360Photo(): Boolean {
    val properties = xmpProperties
    // toBoolean accepts only "true", ignoring case, and the projection type is also compared
    // case-insensitively.
    return properties.containsKey("GPano:UsePanoramaViewer") &&
            properties["GPano:UsePanoramaViewer"]?.toBoolean() == true &&
            properties.containsKey("GPano:ProjectionType") &&
            "equirectangular".equals(properties["GPano:ProjectionType"], true)
}

private fun ExifIFD0Directory.isExif360Photo(): Boolean {
    // The model is trimmed before comparison. A missing model matches no list entry.
    val model = getString(ExifDirectoryBase.TAG_MODEL)?.trim()
    return Is360PhotoMetadata.camera360Models.any { it.equals(model, ignoreCase = true) }
}
