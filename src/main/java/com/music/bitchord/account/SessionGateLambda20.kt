/*
 * Supplies composable content for an AccountProfile as a Compose lambda taking a Composer and
 * changed flags. Variant 0 recomposes ProfileCard with fresh flags. The other two variants either
 * render ValueText or skip the whole group when the flags show no change and the composer allows
 * skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.music.bitchord.account

import androidx.compose.runtime.Composer
import com.music.bitchord.compat.LifecyclesKt.stringResource
import com.music.bitchord.compat.Updater.updateChangedFlags
import com.turboflix.music.R

/** Profile card content: recomposes the card ([classId] 0), shows the plan (1) or the device usage (else). */
class SessionGateLambda20 private constructor(
    private val classId: Int,
    private val profile: AccountProfile
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored, so this constructor always builds variant 0.
     */
    constructor(profile: AccountProfile, ignoredId: Int) : this(0, profile)

    /**
     * The Byte is never read; it only gives this constructor a signature distinct from the one
     * above.
     */
    constructor(profile: AccountProfile, classId: Int, marker: Byte) : this(classId, profile)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> (@androidx.compose.runtime.Composable { ProfileCard(profile) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
            1 -> {
                // Low bits equal to 2 mean nothing changed; with changed = 2 and skipping allowed,
                // the group is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A blank plan is shown as an em dash.
                    val plan = profile.plan
                    (@androidx.compose.runtime.Composable { ValueText(if (plan.isBlank()) "\u2014" else plan) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // devicesUsed and deviceLimit fill the resource's format arguments in that
                    // order.
                    val args = arrayOf<Any?>(profile.devicesUsed, profile.deviceLimit)
                    val text = stringResource(R.string.subscription_devices, args, composer)
                    (@androidx.compose.runtime.Composable { ValueText(text) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
