package com.music.bitchord.playback

import com.music.bitchord.data.model.PlaybackSourceType

/**
 * Where a queue was started from: its [title] as shown ("Playing from …"), the kind of place and
 * the id of the album, playlist or page, when it has one.
 */
class QueueSource(source: String, val type: PlaybackSourceType, entityId: String?) {
    val title: String = source
    val id: String? = entityId

    override fun equals(other: Any?): Boolean =
        other is QueueSource && other.title == title && other.type == type && other.id == id

    override fun hashCode(): Int = (title.hashCode() * 31 + type.hashCode()) * 31 + (id?.hashCode() ?: 0)

    override fun toString(): String = "QueueSource(title=$title, type=$type, id=$id)"
}
