@file:JvmName("AppUiKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.music.bitchord.ui

import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether pull-to-refresh is on for the screens below; on unless a host turns it off. */
@JvmField
internal val LocalPullToRefreshEnabled =
    staticCompositionLocalOf { true } as StaticProvidableCompositionLocal<Boolean>
