package com.music.bitchord.payments

import com.music.bitchord.account.AccountManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The renewal plans and prices the panel offers the current account; null until fetched. */
object SubscriptionPricing {
    private val _offer = MutableStateFlow<AccountManager.RenewOffer?>(null)
    val offer: StateFlow<AccountManager.RenewOffer?> = _offer.asStateFlow()

    /** Fetch the offer again; a failed fetch keeps the last one. */
    suspend fun refresh() {
        AccountManager.renewOffer().onSuccess { _offer.value = it }
    }
}
