/*
 * Draws an IosSwitch whose checked state is read from a Boolean State and whose change handler is
 * a lambda cached in the composer. The two branches of invoke are identical except for the variant
 * number handed to NowPlayingScreenKt$$ExternalSyntheticLambda0 together with f$1 and f$0. When
 * $r8$classId is 0 the variant is 3, and any other value gives 2.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import com.music.bitchord.ui.components.IosSwitchKt;
import com.music.bitchord.ui.player.NowPlayingScreenKt$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AccountAndScrobblingSwitch implements Function2 {
    public final int $r8$classId;
    public final State f$0;
    public final Function0 f$1;
    public final State f$2;

    public AccountAndScrobblingSwitch(State state, Function0 function0, State state2, int i) {
        this.$r8$classId = i;
        this.f$0 = state;
        this.f$1 = function0;
        this.f$2 = state2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the changed mask are tested against 2, and bit 0 is passed
                // on as well. If shouldExecute returns false, the whole group is skipped with
                // skipToGroupEnd and no switch is emitted.
                if (!composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // f$2 is read on every execution, so the switch shows the current value. A
                    // null value would fail the unboxing.
                    boolean booleanValue = ((Boolean) this.f$2.getValue()).booleanValue();
                    // The non-short-circuit | makes changed() run for both f$0 and f$1 on every
                    // pass, so the composer checks and stores both values each time.
                    boolean changed = composerImpl.changed(this.f$0) | composerImpl.changed(this.f$1);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The handler is rebuilt only when either captured object differs from the
                    // last pass, or when nothing has been remembered yet. If f$0 and f$1 are
                    // unchanged, the lambda instance from the previous pass is reused.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NowPlayingScreenKt$$ExternalSyntheticLambda0(this.f$1, this.f$0, 3);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The remaining IosSwitch arguments are fixed: null, false, 0 and 60 are
                    // passed through unchanged.
                    IosSwitchKt.IosSwitch(booleanValue, (Function1) rememberedValue, null, false, composerImpl, 0, 60);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composerImpl2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // This branch mirrors case 0; only the variant number 2 used when building the
                    // lambda differs.
                    boolean booleanValue2 = ((Boolean) this.f$2.getValue()).booleanValue();
                    boolean changed2 = composerImpl2.changed(this.f$0) | composerImpl2.changed(this.f$1);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new NowPlayingScreenKt$$ExternalSyntheticLambda0(this.f$1, this.f$0, 2);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    IosSwitchKt.IosSwitch(booleanValue2, (Function1) rememberedValue2, null, false, composerImpl2, 0, 60);
                }
                return Unit.INSTANCE;
        }
    }
}
