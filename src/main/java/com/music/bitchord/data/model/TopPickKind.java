/*
 * Lists seven top-pick kinds as a kotlinx.serialization enum, with its serializer created lazily
 * and a fixed entries list built when the class loads.
 */
package com.music.bitchord.data.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

import kotlin.enums.EnumEntriesKt;

@Serializable
public enum TopPickKind {
    LATEST_RELEASE,
    PERSONAL_STATION,
    MOOD,
    ARTIST_AND_SIMILAR,
    FEATURED_ARTIST,
    NEW_RELEASE_MIX,
    DISCOVERY_STATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final TopPickKind$Companion Companion = new TopPickKind$Companion();

    /**
     * PUBLICATION mode lets racing threads each run the initializer, but only one result is kept
     * and returned to every caller.
     */
    static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            new TopPick$$ExternalSyntheticLambda0(8));

    public static KSerializer $r8$lambda$gLzNo4T36_Wc5b_HWyF4J_9_Ozw() {
        return createSerializer();
    }

    /**
     * The simple enum serializer writes each constant by name under this serial name, so renaming
     * a constant or this string changes the encoded form.
     */
    private static final KSerializer createSerializer() {
        return EnumsKt.createSimpleEnumSerializer("com.music.bitchord.data.model.TopPickKind", values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
