// Stand-in for com.pspdfkit.signatures.storage.DatabaseSignatureStorage of the PDF library (not
// served by the registry): the named store of the user's saved signatures. This one keeps the
// stores in memory, one per name for the process; clear() empties the named store.
package com.pspdfkit.signatures.storage

import android.content.Context

class DatabaseSignatureStorage private constructor(val name: String) {

    private val signatures: MutableList<Any> = mutableListOf()

    /** Removes every signature saved under this store's name. */
    fun clear() {
        synchronized(signatures) { signatures.clear() }
    }

    companion object {
        private val stores = mutableMapOf<String, DatabaseSignatureStorage>()

        /** The store saved under [name]; the same instance on every call with that name. */
        @JvmStatic
        fun withName(context: Context, name: String): DatabaseSignatureStorage =
            synchronized(stores) { stores.getOrPut(name) { DatabaseSignatureStorage(name) } }
    }
}
