package com.music.bitchord.data.model;

import kotlin.jvm.functions.Function0;

/**
 * The shared factory behind several lazy values; the id picks what it builds. Id 8 is
 * TopPickKind's serializer; the other ids belong to the files that pass them.
 */
public final class TopPick$$ExternalSyntheticLambda0 implements Function0 {

    public final int f$0;

    public TopPick$$ExternalSyntheticLambda0(int id) {
        this.f$0 = id;
    }

    @Override
    public final Object invoke() {
        switch (this.f$0) {
            case 8:
                return TopPickKind.$r8$lambda$gLzNo4T36_Wc5b_HWyF4J_9_Ozw();
            default:
                throw new IllegalArgumentException("no factory for id " + this.f$0);
        }
    }
}
