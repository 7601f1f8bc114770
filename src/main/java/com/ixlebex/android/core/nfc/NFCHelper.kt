/*
 * Pulls an asset uid from an NFC tag's cached NDEF message. It looks for the first text/plain
 * record whose payload text, after its first three characters, starts with the identifier
 * case-insensitively. The uid is the text after the first delimiter, taken from the whole payload
 * including those first characters.
 */
package com.ixlebex.android.core.nfc

import android.nfc.Tag
import android.nfc.tech.Ndef

import com.ixlebex.pgfoundation.AssetUid

import timber.log.Timber
import javax.inject.Inject

class NFCHelper @Inject constructor(){

    private val autodeskIdentifier = "adsk-assetuid"
    private val delimiter = ":"

    fun getAssetUid(tag: Tag): AssetUid? {
        val tech = Ndef.get(tag)
        val cachedNdefMessage = tech.cachedNdefMessage
        // the first three payload bytes are skipped before matching the identifier
        val assetRecordPayload = cachedNdefMessage?.records?.firstOrNull { record ->
            record.toMimeType() == "text/plain" && String(record.payload).drop(3).startsWith(autodeskIdentifier, ignoreCase = true)
        }?.payload

        // Example: payload text "abcadsk-assetuid:123:x" splits on ":" into three parts, and index
        // 1 gives "123".
        if (assetRecordPayload != null) {
            // With no delimiter in the payload this returns null without logging.
            val id = String(assetRecordPayload).split(delimiter).getOrNull(1) ?: return null
            return AssetUid(id)
        } else {
            // Logged when no message is cached or no record matches.
            Timber.w("No record found inside NFC tag matching adsk patterns, $cachedNdefMessage")
        }

        return null
    }

    /**
     * Lists the technology class names the tag reports.
     */
    fun getSupportedTechs(tag: Tag) = tag.techList.toList()
}
