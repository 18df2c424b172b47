package com.music.bitchord.data.model;

import com.music.bitchord.data.Http;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * The shared factory behind several lazy values; the id picks what it builds. Id 8 is
 * TopPickKind's serializer, 13 StreamLengthProbe's client, 23 a cleanup with nothing to undo and
 * 26 to 29 the drawables of Drawable0_commonMainKt, each one whole unqualified file. Ids 24 and 25
 * (the string arrays of Array0_commonMainKt) have no body: their items are byte ranges of the
 * generated strings.commonMain.cvr files, which the tree does not hold.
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
            case 13:
                return Http.INSTANCE.getClient().newBuilder().build();
            case 23:
                return Unit.INSTANCE;
            case 26:
                return drawable("ic_dolby_atmos");
            case 27:
                return drawable("ic_player_play");
            case 28:
                return drawable("ic_player_previous");
            case 29:
                return drawable("spotify_logo");
            default:
                throw new IllegalArgumentException("no factory for id " + this.f$0);
        }
    }

    private static DrawableResource drawable(String name) {
        return new DrawableResource("drawable:" + name, SetsKt.setOf(new ResourceItem(SetsKt.emptySet(),
                "composeResources/com.music.bitchord.sharedui.resources/drawable/" + name + ".xml", -1L, -1L)));
    }
}
