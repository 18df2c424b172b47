package com.music.bitchord.ui

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Reads the Wear data item at [uri] every 500 ms until one is stored whose position_at is at most
 * 5 s older than [asked]; the caller bounds the wait (the same body as [MainViewModelLoadHomeLambda]'s
 * classId 10).
 */
suspend fun Context.loadHomeInfo(asked: Long, uri: Uri): DataMap = withContext(Dispatchers.IO) {
    var found: DataMap? = null
    while (found == null) {
        val dataMap: DataMap? = runCatching {
            val buffer = Tasks.await(Wearable.getDataClient(this@loadHomeInfo).getDataItems(uri), 5L, TimeUnit.SECONDS)
            val item = buffer.firstOrNull()
            // The map is taken while the buffer still holds the item.
            val map = if (item != null) DataMapItem.fromDataItem(item).dataMap else null
            buffer.release()
            map
        }.getOrNull()
        if (dataMap != null && dataMap.getLong("position_at") >= asked - 5000) found = dataMap else delay(500L)
    }
    found
}
