/*
 * Holds every argument of SearchScreenKt.AccountAndScrobblingScreen and repeats that call whenever
 * it is invoked with a composer, so the screen can be composed again from the same inputs. The
 * twelve final fields are filled once by the constructor and read in order by invoke. The
 * constructor's trailing int is not kept.
 */
package com.music.bitchord.ui.screens;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.ComposerImpl;
import com.music.bitchord.compat.Updater;
import androidx.compose.ui.Modifier;

import com.music.bitchord.data.model.Account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountAndScrobblingScreenContent implements Function2 {
    public final boolean f$0;
    public final Account f$1;
    public final String f$2;
    public final Function0 f$3;
    public final Function0 f$4;
    public final Function0 f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Function0 f$8;
    public final Function0 f$9;
    public final PaddingValuesImpl f$10;
    public final Modifier f$11;

    /**
     * Fields keep the argument order of the target call: the flag, the account and the string come
     * first, then the seven callbacks f$3 to f$9, then the padding and the modifier.
     */
    public AccountAndScrobblingScreenContent(boolean z, Account account, String str, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, PaddingValuesImpl paddingValuesImpl, Modifier modifier, int i) {
        this.f$0 = z;
        this.f$1 = account;
        this.f$2 = str;
        this.f$3 = function0;
        this.f$4 = function02;
        this.f$5 = function03;
        this.f$6 = function04;
        this.f$7 = function05;
        this.f$8 = function06;
        this.f$9 = function07;
        this.f$10 = paddingValuesImpl;
        this.f$11 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The flags are a fixed constant passed through Updater.updateChangedFlags, not a value
        // taken from obj2. Its Integer is only cast and then dropped, so a null or non-Integer
        // obj2 fails before the call.
        SearchScreenKt.AccountAndScrobblingScreen(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, composerImpl, Updater.updateChangedFlags(14155777));
        return Unit.INSTANCE;
    }
}
