@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.account

import androidx.compose.animation.core.durationScale
import com.music.bitchord.data.listentogether.ListenTogether
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionGateLambda10(
    private val scope: CoroutineScope,
    private val classId: Int,
) : Function0<Any?> {
    /**
     * Ids 0 and 2 refresh the account in the scope and any other id leaves the listen-together party,
     * then return Unit. Id 1 only reads the context's duration scale.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                scope.launch(block = { AccountManager.refresh(true) })
                Unit
            }
            1 -> scope.coroutineContext.durationScale
            2 -> {
                scope.launch(block = { AccountManager.refresh(true) })
                Unit
            }
            else -> {
                scope.launch(block = { ListenTogether.leaveParty() })
                Unit
            }
        }
    }
}
