/*
 * Bundles five data file paths with a remap path, checks that the five are set, and tests whether
 * all five are gzipped.
 */
package com.ixlebex.pgfoundation.viewables.models

data class PDBFilePaths(val attrs: String, val vals: String, val ids: String, val avs: String, val offs: String, val dbIdRemap: String) {

  internal fun checkValid() {
    // dbIdRemap is not checked, so it may be empty; EMPTY fails this check.
    require(attrs.isNotEmpty() && vals.isNotEmpty() && ids.isNotEmpty() && avs.isNotEmpty() && offs.isNotEmpty()) { "Invalid PDBFilePaths: $this" }
  }
  // Directory containing the attrs file; only known when all files are gzipped
  fun getBasePath(): String? = if(isGzipped()) attrs.split("/").dropLast(1).joinToString("/") else null

  fun isGzipped() = attrs.endsWith(".gz") && vals.endsWith(".gz") && ids.endsWith(".gz") && avs.endsWith(".gz") && offs.endsWith(".gz")

  companion object {
    val EMPTY = PDBFilePaths("", "", "", "", "", "")
  }
}
