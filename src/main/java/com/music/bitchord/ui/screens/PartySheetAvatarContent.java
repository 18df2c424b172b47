/*
 * Holds a string, a float and a flags base for SearchScreenKt.PartySheetAvatar_rAjV9yQ, and
 * repeats that call each time it is invoked with a composer.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PartySheetAvatarContent implements Function2 {
    public final String f$0;
    public final float f$1;
    public final int f$2;

    public PartySheetAvatarContent(String str, float f, int i) {
        this.f$0 = str;
        this.f$1 = f;
        this.f$2 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // f$2 is OR-ed with 1 before going through Updater.updateChangedFlags; for example, 0
        // becomes 1 and 2 becomes 3.
        SearchScreenKt.PartySheetAvatar_rAjV9yQ(this.f$0, this.f$1, composerImpl, Updater.updateChangedFlags(this.f$2 | 1));
        return unit;
    }
}
