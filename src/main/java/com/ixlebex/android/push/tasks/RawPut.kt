/*
 * Sends the push item's stored JSON body to its url with PUT.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.push.PushItem
import okhttp3.OkHttpClient

open class RawPut(client: OkHttpClient, item: PushItem) : RawTask(client, item, "PUT")
