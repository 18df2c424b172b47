package com.music.bitchord.data.model;

import kotlinx.serialization.KSerializer;

/** TopPickKind's companion: hands out its cached serializer. */
public final class TopPickKind$Companion {

    public final KSerializer<TopPickKind> serializer() {
        return (KSerializer<TopPickKind>) TopPickKind.$cachedSerializer$delegate.getValue();
    }
}
