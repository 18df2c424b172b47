package com.music.bitchord.sharedui.resources;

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
 * Holds builders for three StringResource entries. Each lists one ResourceItem per locale folder
 * plus a default, and every item names a byte slice of that folder's strings.commonMain.cvr file.
 */
public final class StringResourceFactory implements Function0 {

   // Each ResourceItem points at a (offset, size) slice of the locale's compiled strings file.
   private final Object increaseLyricsOffsetResource() {
      // The local is reassigned for every locale. Each ResourceItem already holds the set it was
      // built with, so reassigning the local does not change earlier items.
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      // The offsets and sizes must match the bytes of that exact file. Here the slice covers bytes
      // 3089 to 3150 (3089 + 62 - 1). If an earlier entry in this file changes length, this offset
      // shifts too.
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3089L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3113L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3177L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3449L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5197L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2893L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3073L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3293L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      // Sizes are per file, not per string. This slice is 66 bytes while most other locales here
      // use 62, so one size cannot be copied across locales.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3340L, 66L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3061L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3265L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4221L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5005L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3089L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3453L, 62L);
      // zh-HK carries two qualifiers, language and region. It is built with ArraysKt.toSet because
      // setOf here takes a single-element array in the other entries.
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      // zh-HK and zh-TW use the same offset and size (2797, 62), but they point into different
      // files. Each pair of numbers must still be checked against its own file.
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2797L, 62L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2797L, 62L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      // The plain zh item has only a language qualifier. Its file puts this string 4 bytes earlier
      // (2793) than the zh-HK and zh-TW files do.
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2793L, 62L);
      // This is the only item with an empty qualifier set. It reads from the values folder that
      // has no locale suffix, so it serves as the default entry.
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2909L, 62L);
      // There are 19 items: 15 single-language locales, zh-HK, zh-TW, plain zh and the default. If
      // a locale is added to the arrays but not here, no item exists for it.
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      // The id keeps the "string:" prefix followed by the resource name. The other two builders
      // use the same form.
      return new StringResource("string:increase_lyrics_offset", items);
   }

   /**
    * Same layout as increaseLyricsOffsetResource. Only the offsets, sizes and id differ, and every
    * pair points into the same locale files.
    */
   private final Object importSpotifySubtitleResource() {
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 2966L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 2994L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3054L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      // Slice sizes vary widely across locales, here from 59 to 103 bytes. Each one reflects that
      // locale's own encoded text.
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3322L, 75L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5022L, 95L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2786L, 59L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 2958L, 67L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3150L, 79L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3213L, 75L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 2954L, 59L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3150L, 63L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      // For Russian, this slice ends at byte 4160 (4078 + 83 - 1). The increase_lyrics_offset
      // slice in the same file starts later, at 4221.
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4078L, 83L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 4830L, 103L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 2954L, 79L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3326L, 75L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2690L, 59L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2690L, 59L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2686L, 59L);
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2806L, 59L);
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:import_spotify_subtitle", items);
   }

   /**
    * Same layout again. Its de, es, fr and several other offsets sit just past the
    * increase_lyrics_offset slices in the same files.
    */
   private final Object instrumentalResource() {
      Set qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("de")});
      // In the de file, increase_lyrics_offset ends at 3150 (3089 + 62 - 1) and this slice starts
      // at 3152. One byte lies between the two, so editing either string moves this offset.
      ResourceItem deItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr", 3152L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("es")});
      // The es file shows the same spacing: the previous slice ends at 3174 (3113 + 62 - 1) and
      // this one starts at 3176.
      ResourceItem esItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr", 3176L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("fr")});
      ResourceItem frItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr", 3240L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("he")});
      ResourceItem heItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr", 3512L, 52L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("hi")});
      ResourceItem hiItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr", 5260L, 72L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("id")});
      ResourceItem idItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr", 2956L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("it")});
      ResourceItem itItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr", 3136L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ja")});
      ResourceItem jaItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr", 3356L, 60L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ko")});
      // The ko slice here is 28 bytes, shorter than the default's 36. A size is not bounded by the
      // default entry's size.
      ResourceItem koItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr", 3407L, 28L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pl")});
      ResourceItem plItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr", 3124L, 40L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("pt")});
      ResourceItem ptItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr", 3328L, 36L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("ru")});
      ResourceItem ruItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr", 4284L, 52L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("th")});
      ResourceItem thItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr", 5068L, 44L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("tr")});
      ResourceItem trItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr", 3152L, 40L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("vi")});
      ResourceItem viItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr", 3516L, 48L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("HK")});
      ResourceItem zhHkItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr", 2860L, 32L);
      qualifiers = ArraysKt.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("TW")});
      ResourceItem zhTwItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr", 2860L, 32L);
      qualifiers = SetsKt.setOf(new Qualifier[]{new LanguageQualifier("zh")});
      ResourceItem zhItem = new ResourceItem(qualifiers, "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr", 2856L, 32L);
      // The default slice starts at 2972. That is one byte after increase_lyrics_offset's default
      // slice ends at 2970 (2909 + 62 - 1).
      ResourceItem defaultItem = new ResourceItem(EmptySet.INSTANCE, "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr", 2972L, 36L);
      Set items = ArraysKt.toSet(new ResourceItem[]{deItem, esItem, frItem, heItem, hiItem, idItem, itItem, jaItem, koItem, plItem, ptItem, ruItem, thItem, trItem, viItem, zhHkItem, zhTwItem, zhItem, defaultItem});
      return new StringResource("string:instrumental", items);
   }
}
