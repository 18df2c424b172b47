package com.music.bitchord.playback

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.music.bitchord.data.model.QueueTier

/**
 * Where a queue item came from and where it stands in its context, kept in the item's metadata
 * extras so that it travels with the item through the player, the session and the controller.
 */
internal const val EXTRA_QUEUE_TIER = "bitchord.queueTier"
internal const val EXTRA_QUEUE_ENTRY_ID = "bitchord.queueEntryId"
internal const val EXTRA_CANONICAL_INDEX = "bitchord.canonicalIndex"
internal const val EXTRA_CONTEXT_CYCLE_ID = "bitchord.contextCycleId"
internal const val EXTRA_CONTEXT_GENERATION = "bitchord.contextGeneration"

/** The item's tier; an item that carries none belongs to the context it was played from. */
val MediaItem.queueTier: QueueTier
    get() = mediaMetadata.extras?.getString(EXTRA_QUEUE_TIER)
        ?.let { name -> QueueTier.entries.firstOrNull { it.name == name } }
        ?: QueueTier.CONTEXT

/** The id of this queue entry, distinct for two copies of the same song. */
val MediaItem.queueEntryId: String?
    get() = mediaMetadata.extras?.getString(EXTRA_QUEUE_ENTRY_ID)

/** The item's index in its context's original (unshuffled) order. */
val MediaItem.canonicalIndex: Int?
    get() = mediaMetadata.extras?.takeIf { it.containsKey(EXTRA_CANONICAL_INDEX) }?.getInt(EXTRA_CANONICAL_INDEX)

/** The shuffle cycle of the bounded context window this item was drawn in. */
val MediaItem.contextCycleId: Long?
    get() = mediaMetadata.extras?.takeIf { it.containsKey(EXTRA_CONTEXT_CYCLE_ID) }?.getLong(EXTRA_CONTEXT_CYCLE_ID)

/** The bounded-context generation the item was built for. */
val MediaItem.contextGeneration: Long?
    get() = mediaMetadata.extras?.takeIf { it.containsKey(EXTRA_CONTEXT_GENERATION) }?.getLong(EXTRA_CONTEXT_GENERATION)

/** The tier of the player's item at [index]. */
fun Player.queueTierAt(index: Int): QueueTier = getMediaItemAt(index).queueTier

/** A copy of the item whose metadata extras were changed by [edit]; the rest stays. */
internal inline fun MediaItem.withExtras(edit: Bundle.() -> Unit): MediaItem {
    val extras = Bundle(mediaMetadata.extras ?: Bundle.EMPTY).apply(edit)
    return buildUpon()
        .setMediaMetadata(mediaMetadata.buildUpon().setExtras(extras).build())
        .build()
}
