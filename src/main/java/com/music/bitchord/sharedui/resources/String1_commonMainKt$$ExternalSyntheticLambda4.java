/*
 * Builds the Compose string resource descriptors for thirty keys of the shared UI, picking one by
 * an integer index fixed when the instance is made. invoke() switches on that index and either
 * constructs a StringResource directly or calls a private builder. Every path returns a new
 * StringResource whose id is "string:" plus its key. Its items each pair a qualifier set with a
 * strings.commonMain.cvr path, a byte offset and a byte length. Most keys carry nineteen items,
 * while the five mood keys and previously_played carry only Korean, Portuguese and the unqualified
 * default.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;
import com.music.bitchord.compat.ArraysKt___ArraysKt;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0, so an instance can stand wherever a no-argument builder is expected. Its
 * one int field is its whole state: it is set once in the constructor and only read afterwards.
 * Two instances with the same index still return separate objects with the same id, key and items,
 * because invoke() constructs everything again on each call instead of handing back a stored
 * result.
 */
public final class String1_commonMainKt$$ExternalSyntheticLambda4 implements Function0 {
    // Selects which string resource invoke() builds.
    public final int resourceIndex;

    /**
     * Stores the index without a range check. Values 0 through 28 reach a named case; any other
     * int, such as 29, -1 or Integer.MAX_VALUE, falls to the default branch and yields repeat_one.
     * A wrong index therefore produces a valid but unintended string rather than an exception.
     */
    public String1_commonMainKt$$ExternalSyntheticLambda4(int id) {
        this.resourceIndex = id;
    }

    /**
     * Declared to return Object because it implements the raw Function0 interface; every branch
     * returns a StringResource, so a caller may cast the result to that type. Each call allocates
     * the qualifier sets, the ResourceItem objects, any array and the final item set again, so
     * later calls cost as much as the first.
     */
    @Override
    public final Object invoke() {
        // Dispatches on the stored index. The numbering does not follow the keys' alphabetical
        // order: the mood keys sit at 0, 9, 14, 21 and 25, between playback and library keys. The
        // index is the only link between a constructor argument and the string built, so
        // renumbering or reordering cases changes what every existing index produces.
        switch (resourceIndex) {
            case 0:
                // mood_gaming_line has items only for Korean, Portuguese and the default. Under
                // the library's qualifier matching, a device language without its own item, German
                // for instance, resolves to the default record: the 60 bytes at offsets 6407
                // through 6466 of values/strings.commonMain.cvr.
                return new StringResource("string:mood_gaming_line", "mood_gaming_line", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 7214L, 76L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6943L, 64L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6407L, 60L)}));
            case 1:
                // now_playing carries the full nineteen-item set. Its default record spans bytes
                // 8432 through 8466 (offset 8432, length 35), and on_device's default starts at
                // 8468, one byte past that end. Every default record from now_playing to
                // repeat_one in this class keeps that one-byte spacing, so a record whose length
                // changed would overlap its neighbour or leave a gap unless the later offsets
                // moved with it.
                return new StringResource("string:now_playing", "now_playing", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5691L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5623L, 39L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5763L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6243L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9207L, 63L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5335L, 39L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5519L, 39L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6043L, 31L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9499L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5607L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9112L, 39L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7411L, 55L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9083L, 55L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5571L, 43L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6139L, 35L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5059L, 35L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5059L, 35L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5055L, 35L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8432L, 35L)}));
            case 2:
                // on_device repeats the nineteen-item layout. The zh-rHK and zh-rTW items each
                // combine a LanguageQualifier with a RegionQualifier, while the plain zh item has
                // only the language. All three have length 29, and both region offsets (5095) sit
                // four bytes above the plain file's 5091. The same four-byte lead and equal
                // lengths hold for every Chinese triple built in this class.
                return new StringResource("string:on_device", "on_device", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5735L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5663L, 41L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5807L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6287L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9271L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5375L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5559L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6075L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9543L, 45L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5651L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9152L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7467L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9139L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5615L, 29L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6175L, 41L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5095L, 29L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5095L, 29L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5091L, 29L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8468L, 29L)}));
            case 3:
                // open_lyrics has length 27 in all nineteen items, so only the offsets differ from
                // locale to locale. Its default record starts at 8498, which is on_device's 8468
                // plus 29 bytes plus one. In the German file the same pattern gives 5735 + 37 + 1
                // = 5773.
                return new StringResource("string:open_lyrics", "open_lyrics", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5773L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5705L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5845L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6321L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9325L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5409L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5597L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6113L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9589L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5689L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9190L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7521L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9193L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5645L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6217L, 27L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5125L, 27L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5125L, 27L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5121L, 27L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8498L, 27L)}));
            case 4:
                // pause has lengths from 21 to 61 bytes, the Thai item at offset 9221 being the
                // longest. The default record, 21 bytes at 8526, ends at 8546, and
                // personal_phone's default begins at 8548. The two therefore stay one byte apart,
                // like the rest of the default chain.
                return new StringResource("string:pause", "pause", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5801L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5733L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5873L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6349L, 25L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9353L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5437L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5625L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6141L, 29L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9617L, 29L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5717L, 25L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9218L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7549L, 29L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9221L, 61L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5673L, 25L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6245L, 29L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5153L, 21L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5153L, 21L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5149L, 21L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8526L, 21L)}));
            case 5:
                // personal_phone is 42 bytes long in eighteen of its items; only the Korean item,
                // at 9647, is 38. The Korean personalized_recommendations item starts one byte
                // after it, at 9686 (9647 + 38 + 1). The Korean length here and that later offset
                // have to agree.
                return new StringResource("string:personal_phone", "personal_phone", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5823L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5755L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5895L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6375L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9387L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5459L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5647L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6171L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9647L, 38L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5743L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9240L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7579L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9283L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5699L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6275L, 42L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5175L, 42L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5175L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5171L, 42L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8548L, 42L)}));
            case 6:
                // personalized_recommendations holds the longest records in this class: 160 bytes
                // in Thai and 156 in Hindi. The Korean item and the three Chinese items are 64
                // bytes each, and the default is 92. An item's range runs from its offset to
                // offset plus length minus one; for the default that is bytes 8591 through 8682.
                return new StringResource("string:personalized_recommendations", "personalized_recommendations", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5866L, 84L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5798L, 88L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 5938L, 96L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6418L, 112L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9430L, 156L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5502L, 92L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5690L, 88L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6214L, 104L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9686L, 64L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5786L, 88L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9283L, 88L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7622L, 128L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9326L, 160L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5742L, 72L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6318L, 100L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5218L, 64L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5218L, 64L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5214L, 64L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8591L, 92L)}));
            case 7:
                // pinned ranges from 22 bytes (Spanish, Portuguese and the default) to 58 bytes
                // (Hindi and Thai). Its default record, 22 bytes from 8684, ends at 8705.
                // play_next's default, built in loadPlayNextResource, starts at 8707.
                return new StringResource("string:pinned", "pinned", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5951L, 30L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5887L, 22L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6035L, 26L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6531L, 26L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9587L, 58L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5595L, 30L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5779L, 26L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6319L, 38L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9751L, 26L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5875L, 30L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9372L, 22L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7751L, 42L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9487L, 58L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5815L, 30L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6419L, 26L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5283L, 26L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5283L, 26L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5279L, 26L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8684L, 22L)}));
            case 8:
                // play comes after playlist in its files. The default item at 8961 is playlist's
                // default 8932 plus 28 plus one, and the German item at 6260 is likewise
                // playlist's German 6231 + 28 + 1. Lengths vary from 20 bytes (Indonesian,
                // Japanese, Korean, Portuguese, Turkish, Vietnamese, the Chinese items and the
                // default) to 32 in Hindi.
                return new StringResource("string:play", "play", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6260L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6228L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6328L, 24L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6872L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10036L, 32L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5892L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6076L, 24L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6664L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10080L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6176L, 24L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9661L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8136L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9948L, 28L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6140L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6756L, 20L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5592L, 20L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5592L, 20L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5588L, 20L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8961L, 20L)}));
            case 9:
                // mood_feel_good_line is 79 bytes long in all three items: Korean at 6736,
                // Portuguese at 6473 and the default at 5957. The default therefore covers bytes
                // 5957 through 6035.
                return new StringResource("string:mood_feel_good_line", "mood_feel_good_line", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 6736L, 79L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6473L, 79L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 5957L, 79L)}));
            // Cases 10 to 13, 15 to 17, 19 to 20 and 22 to 28 hand off to private builders, each
            // returning one StringResource. The switch does nothing here beyond choosing the
            // builder, so where a resource is built has no effect on what the caller receives.
            case 10:
                // Index 10 maps to play_next, although play itself sits at index 8.
                return loadPlayNextResource();
            case 11:
                return loadPlayedByResource();
            case 12:
                return loadPlayingFromResource();
            case 13:
                return playingRadioResource();
            case 14:
                // mood_heartbreak is the shortest Korean mood record, 31 bytes at 7396; the
                // Portuguese item is 47 bytes and the default 39. The Korean offset equals
                // mood_heartbreak_line's Korean 7319 plus 76 plus one, so in that file the longer
                // key's record comes first.
                return new StringResource("string:mood_heartbreak", "mood_heartbreak", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 7396L, 31L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 7125L, 47L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6573L, 39L)}));
            case 15:
                // playlist at 15, playlist_action at 16 and playlists at 17 follow the index
                // numbering, not their order in the files, where playlist_action's default (8866)
                // precedes playlists' (8902) and then playlist's (8932).
                return playlistResource();
            case 16:
                return playlistActionResource();
            case 17:
                return createPlaylistsResource();
            case 18:
                // previously_played is the only non-mood key here limited to Korean, Portuguese
                // and the default. German, Japanese, Chinese and the other languages therefore
                // resolve to the 49-byte default at 8982. The German file agrees: queue starts at
                // 6289, one byte after play's 28-byte record at 6260, leaving no room for a
                // previously_played entry between them.
                return new StringResource("string:previously_played", "previously_played", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10101L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9682L, 41L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8982L, 49L)}));
            case 19:
                return createQueueResource();
            case 20:
                return createRecentSearchEditResource();
            case 21:
                // mood_feeling_blue has lengths 45, 37 and 41 for Korean, Portuguese and the
                // default. The default record runs from 6147 to 6187, later in the file than
                // mood_feel_good_line's default, which ends at 6035.
                return new StringResource("string:mood_feeling_blue", "mood_feeling_blue", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 6950L, 45L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 6687L, 37L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 6147L, 41L)}));
            case 22:
                return createRecentSearchRemoveResource();
            case 23:
                return createRecentSearchesResource();
            case 24:
                return createRemoveFromLikedResource();
            case 25:
                // Index 25 is the only mood key built by its own method; the other four mood keys
                // are constructed directly in their cases.
                return moodHeartbreakLineResource();
            case 26:
                return createRemoveFromQueueResource();
            case 27:
                return createRepeatAllResource();
            case 28:
                return createRepeatOffResource();
            default:
                // Reached for index 29 and for any int the earlier cases do not name, negatives
                // included. repeat_one's default record, 34 bytes at 9404, follows repeat_off's
                // 9369 + 34 + 1 and has the highest default offset here. Its Hindi item at 10677
                // has the largest offset of any item in this class.
                return new StringResource("string:repeat_one", "repeat_one", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6753L, 50L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6673L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6809L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7385L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10677L, 74L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6305L, 34L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6505L, 34L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 7133L, 46L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10575L, 38L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6621L, 38L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 10124L, 34L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8729L, 66L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10573L, 74L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6577L, 38L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7233L, 50L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 6005L, 34L), new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 6005L, 34L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 6001L, 34L), new ResourceItem(kotlin.collections.SetsKt.emptySet(), "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9404L, 34L)}));
        }
    }

    /**
     * Builds play_next for index 10. Unlike the cases in invoke(), it passes the compat
     * ArraysKt___ArraysKt.toSet for the item and region sets, and EmptySet.INSTANCE as the default
     * item's qualifiers. The default item is 29 bytes at 8707, one byte after pinned's default
     * ends (8684 + 22 + 1).
     */
    private final Object loadPlayNextResource() {
        // Lengths run from 29 bytes in the default to 53 in German, Hindi and Thai; French,
        // Japanese and Turkish use 33. Each locale's offset depends only on the records before it
        // in that locale's file, so the same key sits at unrelated offsets in different files,
        // here from 5306 in Chinese to 9778 in Korean.
        StringResource stringResource = new StringResource("string:play_next", "play_next", ArraysKt___ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 5982L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5910L, 45L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6062L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6558L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9646L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5626L, 41L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5806L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6358L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9778L, 41L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5906L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9395L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7794L, 41L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9546L, 53L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5846L, 33L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6446L, 41L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5310L, 37L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5310L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5306L, 37L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8707L, 29L)}));
        return stringResource;
    }

    /**
     * Builds played_by for index 11. Every item is 37 bytes except the Korean one, which is 45 at
     * 9820. The Korean playing_from item therefore starts at 9866 (9820 + 45 + 1).
     */
    private final Object loadPlayedByResource() {
        // The default item at 8737 starts one byte after play_next's default ends (8707 + 29 + 1),
        // and its 37 bytes end at 8773.
        StringResource stringResource = new StringResource("string:played_by", "played_by", ArraysKt___ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6036L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5956L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6096L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6596L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9700L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5668L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5844L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6392L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9820L, 45L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5944L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9433L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7836L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9600L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5880L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6488L, 37L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5348L, 37L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5348L, 37L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5344L, 37L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8737L, 37L)}));
        return stringResource;
    }

    /**
     * Builds playing_from for index 12. Lengths are 44 bytes everywhere except Korean's 48 at
     * 9866. The default spans 8775 to 8818, and playing_radio's default begins at 8820.
     */
    private final Object loadPlayingFromResource() {
        // The zh-rHK and zh-rTW items use offset 5386 and the plain zh item uses 5382, keeping the
        // four-byte difference seen throughout this class.
        StringResource stringResource = new StringResource("string:playing_from", "playing_from", ArraysKt___ArraysKt.toSet(new ResourceItem[]{new ResourceItem(MainActivityHelpers.singletonQualifierSet("de"), "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6074L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("es"), "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 5994L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("fr"), "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6134L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("he"), "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6634L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("hi"), "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9738L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("id"), "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5706L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("it"), "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 5882L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ja"), "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6430L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ko"), "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 9866L, 48L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pl"), "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 5982L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("pt"), "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9471L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("ru"), "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 7874L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("th"), "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9638L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("tr"), "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 5918L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("vi"), "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6526L, 44L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5386L, 44L), new ResourceItem(ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}), "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5386L, 44L), new ResourceItem(MainActivityHelpers.singletonQualifierSet("zh"), "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5382L, 44L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8775L, 44L)}));
        return stringResource;
    }

    /**
     * Builds playing_radio for index 13. Each single-language qualifier set comes from
     * SetsKt.setOf(new LanguageQualifier(code)), a one-element set, instead of
     * MainActivityHelpers.singletonQualifierSet. The region items still combine a
     * LanguageQualifier and a RegionQualifier through ArraysKt.toSet.
     */
    private final Object playingRadioResource() {
        // The Hindi, Russian and Thai items are the longest at 85 bytes; the German, Indonesian
        // and default items are the shortest at 45. The default record, bytes 8820 through 8864,
        // ends one byte before playlist_action's default at 8866.
        return new StringResource("string:playing_radio", "playing_radio", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6119L, 45L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6039L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6179L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6679L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9783L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5751L, 45L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        5927L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6475L, 57L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        9915L, 57L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6027L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9516L, 49L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        7919L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9683L, 85L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        5963L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6571L, 53L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5431L, 53L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5431L, 53L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5427L, 53L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8820L, 45L)}));
    }

    /**
     * Builds playlist for index 15, written the same way as playingRadioResource. Its default
     * record, 28 bytes at 8932, follows playlists' 8902 + 29 + 1, so in the default file playlists
     * precedes playlist.
     */
    private final Object playlistResource() {
        // Eight items (German, Spanish, French, Indonesian, Italian, Polish, Portuguese and the
        // default) are 28 bytes long, and Thai is the longest at 56. The Korean item at 10047
        // starts one byte after playlists' Korean record (10013 + 33 + 1).
        return new StringResource("string:playlist", "playlist", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6231L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6199L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6299L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6827L, 44L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9983L, 52L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5863L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        6047L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6623L, 40L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        10047L, 32L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6147L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9632L, 28L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        8095L, 40L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9891L, 56L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        6103L, 36L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6715L, 40L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5559L, 32L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5559L, 32L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5555L, 32L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8932L, 28L)}));
    }

    /**
     * Builds playlist_action for index 16. Its 35-byte default at 8866 follows playing_radio's
     * default (8820 + 45 + 1), and playlists' default then starts at 8902 (8866 + 35 + 1).
     */
    private final Object playlistActionResource() {
        // Spanish, at 55 bytes, is much longer than the 35 bytes of German, French, Indonesian,
        // Italian, Polish, Portuguese and the default; Thai is the longest at 63. The region items
        // sit at 5485, four bytes past the plain zh item's 5481.
        return new StringResource("string:playlist_action", "playlist_action", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("de")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                        6165L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("es")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                        6093L, 55L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("fr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                        6233L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("he")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                        6733L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("hi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                        9869L, 59L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("id")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                        5797L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("it")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                        5981L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ja")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                        6533L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        9973L, 39L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pl")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                        6081L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        9566L, 35L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ru")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                        8005L, 47L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("th")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                        9769L, 63L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("tr")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                        6017L, 43L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("vi")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                        6625L, 47L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                        5485L, 39L),
                new ResourceItem(ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                        5485L, 39L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                        5481L, 39L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        8866L, 35L)}));
    }

   /**
    * Builds playlists for index 17. It first names every qualifier set and item in locals, then
    * copies them into a nineteen-slot array in a fixed order and turns that array into the item
    * set. The result has the same shape as the single-expression builders; only the code layout
    * differs.
    */
   private final Object createPlaylistsResource() {
      // Each single-language item takes the qualifier set that
      // MainActivityHelpers.singletonQualifierSet returns for its language code. The same call
      // serves the fifteen single-language items and the plain zh item further down.
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      // The German record covers bytes 6201 through 6229 of values-de, and playlist's German
      // record starts at 6231.
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6201L, 29L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      // Spanish is 49 bytes here against 29 in German, so offsets in the Spanish file move apart
      // from the German ones. playlist's Spanish item is at 6199, which is 6149 + 49 + 1.
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6149L, 49L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6269L, 29L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      // The Hebrew item at 6781 is 45 bytes, so playlist's Hebrew record begins at 6827.
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6781L, 45L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 9929L, 53L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5833L, 29L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6017L, 29L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6581L, 41L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10013L, 33L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6117L, 29L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9602L, 29L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8053L, 41L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9833L, 57L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6061L, 41L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6673L, 41L);
      // The Hong Kong set holds two qualifiers, language zh and region HK, so it can match more
      // narrowly than the plain zh item built below. It reads 33 bytes at 5525 of values-zh-rHK.
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5525L,
            33L);
      // Taiwan uses the same offset and length as Hong Kong, 5525 and 33, but in its own
      // values-zh-rTW file. Only the region qualifier and the path tell the two items apart.
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5525L,
            33L);
      // The plain Chinese item starts at 5521, four bytes before the region files' 5525, with the
      // same 33-byte length.
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5521L, 33L);
      // The array is allocated before the default item exists. Nothing reads it until every slot
      // from 0 to 18 has been assigned below, so the order in which item18 and the array are
      // created has no effect.
      ResourceItem[] items = new ResourceItem[19];
      // EmptySet.INSTANCE is the object Kotlin's emptySet() returns. An empty qualifier set marks
      // this as the default item, the one chosen when no qualified item fits.
      EmptySet set18 = EmptySet.INSTANCE;
      // The default playlists record is 29 bytes at 8902, which is playlist_action's default start
      // 8866 + 35 + 1.
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 8902L, 29L);
      // Slots are filled in the same order the items were built, German first and the default last
      // at index 18. Every index from 0 to 18 must be assigned, because a slot left unset holds
      // null.
      items[0] = item;
      items[1] = item1;
      items[2] = item2;
      items[3] = item3;
      items[4] = item4;
      items[5] = item5;
      items[6] = item6;
      items[7] = item7;
      items[8] = item8;
      items[9] = item9;
      items[10] = item10;
      items[11] = item11;
      items[12] = item12;
      items[13] = item13;
      items[14] = item14;
      items[15] = item15;
      items[16] = item16;
      items[17] = item17;
      items[18] = item18;
      // Turns the filled array into a set with the compat ArraysKt___ArraysKt.toSet; that set
      // becomes the StringResource's items as is.
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      // The id repeats the key with a "string:" prefix, here "string:playlists"; the key is the
      // second argument.
      return new StringResource("string:playlists", "playlists", set19);
   }

   /**
    * Builds queue for index 19, with the same locals-then-array layout as createPlaylistsResource.
    * Its default record, 21 bytes at 9032, starts one byte after previously_played's default ends
    * (8982 + 49 + 1).
    */
   private final Object createQueueResource() {
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      // The German record covers bytes 6289 through 6321, and recent_search_edit's German record
      // begins at 6323.
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6289L, 33L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      // Spanish, Italian, Portuguese, Turkish and the default use 21 bytes, while German, French,
      // Japanese and Russian take 33.
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6257L, 21L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6353L, 33L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6901L, 41L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      // The Hindi item at 10069 follows play's Hindi record (10036 + 32 + 1). Among
      // single-language items here, offsets above 9000 occur only in the Hindi, Korean, Portuguese
      // and Thai files.
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10069L, 29L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5913L, 25L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6101L, 21L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6685L, 33L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      // Korean does carry previously_played, so Korean queue at 10155 follows that record: 10101 +
      // 53 + 1.
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10155L, 25L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6201L, 25L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      // Portuguese at 9724 likewise follows previously_played's Portuguese record: 9682 + 41 + 1.
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9724L, 21L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8165L, 33L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 9977L, 25L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6161L, 21L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6777L, 29L);
      // Both region items read 29 bytes at 5613, and the plain zh item at 5609 keeps the four-byte
      // gap.
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5613L,
            29L);
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5613L,
            29L);
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5609L, 29L);
      // As in createPlaylistsResource, the array exists before item18, but it is read only after
      // slots 0 to 18 are all set.
      ResourceItem[] items = new ResourceItem[19];
      EmptySet set18 = EmptySet.INSTANCE;
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9032L, 21L);
      items[0] = item;
      items[1] = item1;
      items[2] = item2;
      items[3] = item3;
      items[4] = item4;
      items[5] = item5;
      items[6] = item6;
      items[7] = item7;
      items[8] = item8;
      items[9] = item9;
      items[10] = item10;
      items[11] = item11;
      items[12] = item12;
      items[13] = item13;
      items[14] = item14;
      items[15] = item15;
      items[16] = item16;
      items[17] = item17;
      items[18] = item18;
      // Uses the compat toSet, as the other array-based builders do.
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      // Returns the resource with id "string:queue" and key "queue".
      return new StringResource("string:queue", "queue", set19);
   }

   /**
    * Builds recent_search_edit for index 20, using the same layout. Its default is 46 bytes at
    * 9054, that is queue's 9032 + 21 + 1, and recent_search_remove's default follows at 9101.
    */
   private final Object createRecentSearchEditResource() {
      Set set = MainActivityHelpers.singletonQualifierSet("de");
      // German is 54 bytes at 6323, one byte after queue's German record ends at 6321.
      ResourceItem item = new ResourceItem(set,
            "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6323L, 54L);
      Set set1 = MainActivityHelpers.singletonQualifierSet("es");
      ResourceItem item1 = new ResourceItem(set1,
            "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6279L, 50L);
      Set set2 = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem item2 = new ResourceItem(set2,
            "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6387L, 54L);
      Set set3 = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem item3 = new ResourceItem(set3,
            "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6943L, 54L);
      Set set4 = MainActivityHelpers.singletonQualifierSet("hi");
      // Hindi is the longest item here at 86 bytes, covering 10099 through 10184, so Hindi's
      // recent_search_remove starts at 10186.
      ResourceItem item4 = new ResourceItem(set4,
            "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10099L, 86L);
      Set set5 = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem item5 = new ResourceItem(set5,
            "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5939L, 46L);
      Set set6 = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem item6 = new ResourceItem(set6,
            "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6123L, 54L);
      Set set7 = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem item7 = new ResourceItem(set7,
            "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6719L, 54L);
      Set set8 = MainActivityHelpers.singletonQualifierSet("ko");
      // The Korean item at 10181 is queue's Korean 10155 + 25 + 1.
      ResourceItem item8 = new ResourceItem(set8,
            "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10181L, 50L);
      Set set9 = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem item9 = new ResourceItem(set9,
            "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6227L, 50L);
      Set set10 = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem item10 = new ResourceItem(set10,
            "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9746L, 50L);
      Set set11 = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem item11 = new ResourceItem(set11,
            "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8199L, 62L);
      Set set12 = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem item12 = new ResourceItem(set12,
            "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10003L, 62L);
      Set set13 = MainActivityHelpers.singletonQualifierSet("tr");
      // Turkish takes 66 bytes, the most of any single-language item in this resource after Hindi.
      ResourceItem item13 = new ResourceItem(set13,
            "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6183L, 66L);
      Set set14 = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem item14 = new ResourceItem(set14,
            "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6807L, 58L);
      // The Hong Kong item reads 50 bytes at 5643 of values-zh-rHK.
      Set set15 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem item15 = new ResourceItem(set15,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5643L,
            50L);
      // The Taiwan item uses the same 5643 and 50 in values-zh-rTW.
      Set set16 = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem item16 = new ResourceItem(set16,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5643L,
            50L);
      // The plain zh item sits at 5639, four bytes earlier, with the same length.
      Set set17 = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem item17 = new ResourceItem(set17,
            "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5639L, 50L);
      // The array is allocated ahead of the default item but read only after all nineteen slots
      // are filled.
      ResourceItem[] items = new ResourceItem[19];
      EmptySet set18 = EmptySet.INSTANCE;
      // The default item, 46 bytes at 9054, keeps the default chain's one-byte spacing.
      ResourceItem item18 = new ResourceItem(set18,
            "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9054L, 46L);
      items[0] = item;
      items[1] = item1;
      items[2] = item2;
      items[3] = item3;
      items[4] = item4;
      items[5] = item5;
      items[6] = item6;
      items[7] = item7;
      items[8] = item8;
      items[9] = item9;
      items[10] = item10;
      items[11] = item11;
      items[12] = item12;
      items[13] = item13;
      items[14] = item14;
      items[15] = item15;
      items[16] = item16;
      items[17] = item17;
      items[18] = item18;
      // Every slot 0 to 18 has been filled by this point, so the set receives all nineteen items.
      Set set19 = ArraysKt___ArraysKt.toSet(items);
      return new StringResource("string:recent_search_edit", "recent_search_edit", set19);
   }

    /**
     * Builds recent_search_remove for index 22. It names each local after its locale and passes
     * the items straight to an array literal. It uses kotlin.collections.ArraysKt.toSet and
     * SetsKt.emptySet(), where the array-based builders use the compat toSet and
     * EmptySet.INSTANCE.
     */
    private final Object createRecentSearchRemoveResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // German is 88 bytes at 6378, directly after recent_search_edit's German record (6323 + 54
        // + 1).
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6378L, 88L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6330L, 88L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6442L, 88L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        // Hebrew is 104 bytes at 6998, which is recent_search_edit's Hebrew 6943 + 54 + 1.
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 6998L, 104L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10186L, 116L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 5986L, 80L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6178L, 84L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6774L, 84L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10232L, 84L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6278L, 84L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9797L, 84L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8262L, 112L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        // Thai at 132 bytes is the longest item of this resource, and Thai's recent_searches item
        // starts at 10199 = 10066 + 132 + 1.
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10066L, 132L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6250L, 88L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6866L, 92L);
        // The region set is built with kotlin.collections.ArraysKt.toSet. Its two qualifiers are
        // of different classes, so both are kept. The Hong Kong and Taiwan items read at offset
        // 5694 with length 76.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5694L, 76L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5694L, 76L);
        // The plain zh item reads 76 bytes at 5690, four bytes before the region offset.
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5690L, 76L);
        // SetsKt.emptySet() returns the same empty-set object that other builders reach as
        // EmptySet.INSTANCE, so the default item's qualifiers are the same either way.
        Set defaultQualifiers = SetsKt.emptySet();
        // The default is 80 bytes, covering 9101 through 9180, and recent_searches' default begins
        // at 9182.
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9101L, 80L);
        // The array literal lists the items in the order they were built, default last. Kotlin's
        // toSet keeps that order, because for more than one element it collects into a
        // LinkedHashSet.
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        return new StringResource("string:recent_search_remove", "recent_search_remove", items);
    }

    /**
     * Builds recent_searches for index 23, written like createRecentSearchRemoveResource. The
     * default is 43 bytes at 9182, following recent_search_remove's 9101 + 80 + 1.
     */
    private final Object createRecentSearchesResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // German is 51 bytes at 6467, which is recent_search_remove's German 6378 + 88 + 1.
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6467L, 51L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6419L, 51L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6531L, 51L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        // Hebrew is 63 bytes at 7103, following recent_search_remove's Hebrew record (6998 + 104 +
        // 1).
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7103L, 63L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10303L, 67L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6067L, 47L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6263L, 47L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6859L, 43L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10317L, 47L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6363L, 51L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9882L, 47L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8375L, 67L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        // Thai is the longest item here at 79 bytes, starting at 10199.
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10199L, 79L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        // Turkish and the three Chinese items are the shortest at 39 bytes.
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6339L, 39L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 6959L, 55L);
        // Both region items read 39 bytes at 5771, four bytes past the plain zh item's 5767.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5771L, 39L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5771L, 39L);
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5767L, 39L);
        Set defaultQualifiers = SetsKt.emptySet();
        // The default covers 9182 through 9224, and remove_from_liked's default starts at 9226.
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9182L, 43L);
        // The nineteen items go in construction order, and kotlin's toSet keeps that order.
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        return new StringResource("string:recent_searches", "recent_searches", items);
    }

    /**
     * Builds remove_from_liked for index 24. The default is 57 bytes at 9226 (recent_searches'
     * 9182 + 43 + 1).
     */
    private final Object createRemoveFromLikedResource() {
        Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
        // German is 77 bytes at 6519, right after recent_searches' German record (6467 + 51 + 1).
        ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6519L, 77L);
        Set esQualifiers = MainActivityHelpers.singletonQualifierSet("es");
        ResourceItem esItem = new ResourceItem(esQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6471L, 65L);
        Set frQualifiers = MainActivityHelpers.singletonQualifierSet("fr");
        ResourceItem frItem = new ResourceItem(frQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6583L, 65L);
        Set heQualifiers = MainActivityHelpers.singletonQualifierSet("he");
        ResourceItem heItem = new ResourceItem(heQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7167L, 73L);
        Set hiQualifiers = MainActivityHelpers.singletonQualifierSet("hi");
        // Hindi is 105 bytes at 10371, which is recent_searches' Hindi 10303 + 67 + 1.
        ResourceItem hiItem = new ResourceItem(hiQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10371L, 105L);
        Set idQualifiers = MainActivityHelpers.singletonQualifierSet("id");
        ResourceItem idItem = new ResourceItem(idQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6115L, 65L);
        Set itQualifiers = MainActivityHelpers.singletonQualifierSet("it");
        ResourceItem itItem = new ResourceItem(itQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6311L, 65L);
        Set jaQualifiers = MainActivityHelpers.singletonQualifierSet("ja");
        ResourceItem jaItem = new ResourceItem(jaQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6903L, 73L);
        Set koQualifiers = MainActivityHelpers.singletonQualifierSet("ko");
        // Korean is 77 bytes at 10365, following recent_searches' Korean record (10317 + 47 + 1).
        ResourceItem koItem = new ResourceItem(koQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10365L, 77L);
        Set plQualifiers = MainActivityHelpers.singletonQualifierSet("pl");
        ResourceItem plItem = new ResourceItem(plQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6415L, 65L);
        Set ptQualifiers = MainActivityHelpers.singletonQualifierSet("pt");
        ResourceItem ptItem = new ResourceItem(ptQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9930L, 65L);
        Set ruQualifiers = MainActivityHelpers.singletonQualifierSet("ru");
        // Russian at 8443 and Thai at 10279 are both 105 bytes, tied with Hindi as the longest
        // items here.
        ResourceItem ruItem = new ResourceItem(ruQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8443L, 105L);
        Set thQualifiers = MainActivityHelpers.singletonQualifierSet("th");
        ResourceItem thItem = new ResourceItem(thQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10279L, 105L);
        Set trQualifiers = MainActivityHelpers.singletonQualifierSet("tr");
        ResourceItem trItem = new ResourceItem(trQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6379L, 65L);
        Set viQualifiers = MainActivityHelpers.singletonQualifierSet("vi");
        ResourceItem viItem = new ResourceItem(viQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7015L, 65L);
        // The region items read 61 bytes at 5811, and the plain zh item below uses 5807.
        Set zhHkQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
        ResourceItem zhHkItem = new ResourceItem(zhHkQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5811L, 61L);
        Set zhTwQualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
        ResourceItem zhTwItem = new ResourceItem(zhTwQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5811L, 61L);
        Set zhQualifiers = MainActivityHelpers.singletonQualifierSet("zh");
        ResourceItem zhItem = new ResourceItem(zhQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5807L, 61L);
        Set defaultQualifiers = SetsKt.emptySet();
        // The default covers 9226 through 9282, so remove_from_queue's default starts at 9284.
        ResourceItem defaultItem = new ResourceItem(defaultQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9226L, 57L);
        Set<ResourceItem> items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
        return new StringResource("string:remove_from_liked", "remove_from_liked", items);
    }

    /**
     * Builds mood_heartbreak_line for index 25. Korean and the default are 76 bytes and Portuguese
     * is 88. The default occupies 6496 to 6571, and mood_heartbreak's default, built in invoke()
     * for index 14, starts at 6573.
     */
    private final Object moodHeartbreakLineResource() {
        // The Korean and Portuguese sets are made with SetsKt.setOf(new LanguageQualifier(code)),
        // as in playingRadioResource.
        return new StringResource("string:mood_heartbreak_line", "mood_heartbreak_line", ArraysKt.toSet(new ResourceItem[]{
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("ko")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                        7319L, 76L),
                new ResourceItem(SetsKt.setOf(new LanguageQualifier("pt")),
                        "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                        7036L, 88L),
                new ResourceItem(EmptySet.INSTANCE,
                        "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                        6496L, 76L)}));
    }

   // Builds "remove_from_queue" with one item per localized strings file, the default last.
   private final Object createRemoveFromQueueResource() {
      // The German item keeps its own local, while every later language reuses the single
      // qualifiers variable. Each ResourceItem keeps the set it was constructed with, so
      // reassigning the local afterwards leaves earlier items unchanged.
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      // German is 69 bytes at 6597, following remove_from_liked's German record (6519 + 77 + 1).
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6597L, 69L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      // Spanish is 49 bytes at 6537, which is remove_from_liked's Spanish 6471 + 65 + 1.
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6537L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6649L, 65L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7241L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      // Hindi is 73 bytes at 10477, after remove_from_liked's Hindi record (10371 + 105 + 1).
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10477L, 73L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6181L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6377L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 6977L, 61L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      // Korean is 57 bytes at 10443, which is 10365 + 77 + 1.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10443L, 57L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6481L, 45L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 9996L, 45L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8549L, 73L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10385L, 69L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6445L, 49L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7081L, 57L);
      // The region sets come from the compat toSet and go into the same Set-typed local as the
      // single-language sets.
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5873L, 57L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5873L, 57L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      // The plain zh item sits at 5869, four bytes before the region items' 5873, and all three
      // are 57 bytes long.
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5869L, 57L);
      // The default is built with EmptySet.INSTANCE as its qualifiers: 49 bytes at 9284, which is
      // 9226 + 57 + 1.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9284L, 49L);
      // The array literal orders the nineteen items as they were built, default last, before the
      // compat toSet turns them into the item set.
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      return new StringResource("string:remove_from_queue", "remove_from_queue", ArraysKt___ArraysKt.toSet(items));
   }

   // Builds "repeat_all" with one item per localized strings file, the default last.
   private final Object createRepeatAllResource() {
      // Reuses one qualifiers local, as createRemoveFromQueueResource does. German is 42 bytes at
      // 6667 = 6597 + 69 + 1.
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6667L, 42L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      // Spanish is 34 bytes at 6587, which is remove_from_queue's Spanish 6537 + 49 + 1.
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6587L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6715L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7291L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      // Hindi is 62 bytes at 10551 = 10477 + 73 + 1.
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10551L, 62L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6231L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6427L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 7039L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      // Korean is 38 bytes at 10501 = 10443 + 57 + 1.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10501L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6527L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 10042L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8623L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      // Thai is the longest item here at 66 bytes, at 10455 = remove_from_queue's Thai 10385 + 69
      // + 1.
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10455L, 66L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6495L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7139L, 50L);
      // The region items read 34 bytes at 5931, which is remove_from_queue's region 5873 + 57 + 1.
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5931L, 34L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5931L, 34L);
      // The plain zh item at 5927 keeps the four-byte offset gap below the region files.
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5927L, 34L);
      // The default is 34 bytes at 9334, one byte after remove_from_queue's default ends (9284 +
      // 49 + 1).
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9334L, 34L);
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      // Returns the resource with id "string:repeat_all" and key "repeat_all".
      return new StringResource("string:repeat_all", "repeat_all", ArraysKt___ArraysKt.toSet(items));
   }

   // Builds "repeat_off" with one item per localized strings file, the default last.
   private final Object createRepeatOffResource() {
      // Follows the same pattern again. German is 42 bytes at 6710 = repeat_all's German 6667 + 42
      // + 1, and repeat_one's German item starts at 6753.
      Set deQualifiers = MainActivityHelpers.singletonQualifierSet("de");
      ResourceItem deItem = new ResourceItem(deQualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 6710L, 42L);
      Set qualifiers = MainActivityHelpers.singletonQualifierSet("es");
      // Spanish is 50 bytes at 6622 = 6587 + 34 + 1.
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 6622L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("fr");
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 6754L, 54L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("he");
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 7338L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("hi");
      // Hindi is 62 bytes at 10614 = 10551 + 62 + 1, and repeat_one's Hindi item follows at 10677.
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 10614L, 62L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("id");
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 6266L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("it");
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 6462L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ja");
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 7086L, 46L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ko");
      // Korean is 34 bytes at 10540 = 10501 + 38 + 1; repeat_one's Korean item then starts at
      // 10575.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 10540L, 34L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pl");
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 6570L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("pt");
      // Portuguese is 42 bytes at 10081 = repeat_all's Portuguese 10042 + 38 + 1, with
      // repeat_one's Portuguese item at 10124.
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 10081L, 42L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("ru");
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 8670L, 58L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("th");
      // Thai is 50 bytes at 10522 = 10455 + 66 + 1, and repeat_one's Thai item follows at 10573.
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 10522L, 50L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("tr");
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 6538L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("vi");
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 7190L, 42L);
      // The region items read 38 bytes at 5966 = 5931 + 34 + 1, and repeat_one's region items
      // start at 6005.
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 5966L, 38L);
      qualifiers = ArraysKt___ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 5966L, 38L);
      qualifiers = MainActivityHelpers.singletonQualifierSet("zh");
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 5962L, 38L);
      // The default is 34 bytes at 9369, and repeat_one's default, built in the default branch of
      // invoke(), starts at 9404.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 9369L, 34L);
      ResourceItem[] items = new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem};
      // Returns the resource with id "string:repeat_off" and key "repeat_off"; as in every builder
      // here, the id is the key with the "string:" prefix.
      return new StringResource("string:repeat_off", "repeat_off", ArraysKt___ArraysKt.toSet(items));
   }
}
