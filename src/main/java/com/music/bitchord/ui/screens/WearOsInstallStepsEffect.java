/*
 * Runs cleanup when a disposable effect is disposed. With $r8$classId 0 it stops watch pairing;
 * with any other value it clears a static listen-together flag.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.DisposableEffectResult;

import com.music.bitchord.data.listentogether.ListenTogether;
import com.music.bitchord.wear.WatchInstaller;

import kotlinx.coroutines.internal.ContextScope;

public final class WearOsInstallStepsEffect implements DisposableEffectResult {
    public final int $r8$classId;

    public WearOsInstallStepsEffect(int i) {
        this.$r8$classId = i;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.$r8$classId) {
            case 0:
                ContextScope contextScope = WatchInstaller.scope;
                // Pairing is stopped on the single shared WatchInstaller.INSTANCE.
                WatchInstaller.INSTANCE.stopPairing();
                return;
            default:
                // This writes the static field directly, so the reset applies process-wide rather
                // than per effect instance.
                ListenTogether.isScreenActive = false;
                return;
        }
    }
}
