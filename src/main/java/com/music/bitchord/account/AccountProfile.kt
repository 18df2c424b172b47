/*
 * Carries one account's plan, expiry, device limit and usage, trial flag and support contact
 * details.
 */
package com.music.bitchord.account

data class AccountProfile(
    val name: String,
    val username: String,
    val plan: String,
    val expiresAtUnix: Long,
    val daysLeft: Int,
    val deviceLimit: Int,
    val devicesUsed: Int,
    val isTrial: Boolean,
    val supportUrl: String,
    val supportName: String,
    val supportWhatsapp: String,
)
