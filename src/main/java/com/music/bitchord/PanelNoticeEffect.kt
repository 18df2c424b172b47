/*
 * Shows the first unseen panel notice as a banner, but only once onboarding is complete and no
 * Diwali screen, update dialog or earlier banner is up. Setting bannerShown makes any later call
 * return early.
 */
package com.music.bitchord

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.music.bitchord.account.PanelNotice

class PanelNoticeEffect(
    private val onboardingComplete: MutableState<Boolean>,
    private val showDiwali: State<Boolean>,
    private val showUpdateDialog: State<Boolean>,
    private val bannerShown: MutableState<Boolean>,
    private val panelNotices: MutableState<List<PanelNotice>>,
    private val seenNotices: State<Set<Int>>,
    private val bannerNotice: MutableState<PanelNotice?>
) : Function0<Unit> {
    override fun invoke() {
        if (!onboardingComplete.value || showDiwali.value || showUpdateDialog.value || bannerShown.value) return
        val notices = panelNotices.value
        val seen = seenNotices
        // Notices keep their list order, so the earliest one whose id is absent from the seen set
        // wins, and an empty or fully seen list leaves the state untouched.
        val notice = notices.firstOrNull { it.id !in seen.value } ?: return
        bannerShown.value = true
        bannerNotice.value = notice
    }
}
