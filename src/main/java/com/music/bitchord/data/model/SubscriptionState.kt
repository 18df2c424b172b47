package com.music.bitchord.data.model

/** An artist's subscribe button: whether the account follows the channel. */
data class SubscriptionState(
    val channelId: String,
    val subscribed: Boolean,
)
