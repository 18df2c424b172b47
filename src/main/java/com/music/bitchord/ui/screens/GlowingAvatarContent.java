/*
 * Stores the arguments of SearchScreenKt.GlowingAvatar_EfRbmQ0 and repeats that call each time it
 * is invoked with a composer.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlowingAvatarContent implements Function2 {
    public final String f$0;
    public final Modifier f$1;
    public final float f$2;
    public final long f$3;
    public final int f$4;

    public GlowingAvatarContent(String str, Modifier modifier, float f, long j, int i) {
        this.f$0 = str;
        this.f$1 = modifier;
        this.f$2 = f;
        this.f$3 = j;
        this.f$4 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // f$4 is OR-ed with 1 before Updater.updateChangedFlags, so the lowest bit is always set
        // in the flags passed on; for example, 6 becomes 7. The Integer argument is only cast.
        SearchScreenKt.GlowingAvatar_EfRbmQ0(this.f$0, this.f$1, this.f$2, this.f$3, composerImpl, Updater.updateChangedFlags(this.f$4 | 1));
        return unit;
    }
}
