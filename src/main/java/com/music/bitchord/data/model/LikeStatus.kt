/*
 * A song's rating: liked, disliked, or neither.
 */
package com.music.bitchord.data.model

enum class LikeStatus {
    LIKE,
    DISLIKE,
    INDIFFERENT,
}
