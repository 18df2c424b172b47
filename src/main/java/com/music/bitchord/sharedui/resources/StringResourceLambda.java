/*
 * Maps an integer id to one Compose Multiplatform StringResource, built from a fixed table of
 * per-locale entries. Each entry names a strings.commonMain.cvr file and gives a byte offset and
 * byte length inside it. The constructor stores the id in classId, and each call to invoke
 * switches on that id and allocates a new StringResource, item array and item set, so nothing is
 * cached here. Ids 0 to 27 are built inline, 28 goes through createMoodOutdoors, and every other
 * int reaches the default branch. Each resource includes a qualifier-free item, which the library
 * uses as the fallback when no listed language matches the environment.
 */
package com.music.bitchord.sharedui.resources;

import com.music.bitchord.MainActivityHelpers;

import com.music.bitchord.compat.ArraysKt___ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Lazily builds the string resource selected by classId; each resource lists its offset and length per locale file.
public final class StringResourceLambda implements Function0 {
  /**
   * Selects which resource invoke builds. It is final and set only by the constructor. Values 0 to
   * 28 each select a named key. Every other int, negative or above 28, selects mood_outdoors_line
   * through the default branch, so an out-of-range id still yields a usable resource rather than
   * an error.
   */
  public final int classId;

  /**
   * Accepts any int without a range check; the id is only interpreted later, when invoke switches
   * on it. One instance can be kept per id and invoked many times, and each call builds a separate
   * StringResource object.
   */
  public StringResourceLambda(int classId) {
    // The field is final and assigned here, so every later invoke sees exactly this value.
    this.classId = classId;
  }

  /**
   * Builds the mood_outdoors resource for id 28. It has the same shape as the three-entry branches
   * inside invoke: a Korean item, a Portuguese item and a qualifier-free fallback. It is reached
   * only from that one case label.
   */
  private Object createMoodOutdoors() {
    // Worked ranges: Korean reads 29 bytes from 8132, so bytes 8132 through 8160. Portuguese reads
    // 37 bytes from 7789, through 7825. The fallback reads 33 bytes from 7197, through 7229. In
    // each of the three files this range begins just past mood_outdoors_line's range; for example,
    // the fallback file has 7122 plus 74, which is 7196, and this entry starts at 7197.
    return new StringResource(
        "string:mood_outdoors", "mood_outdoors", ArraysKt___ArraysKt.toSet(
            new ResourceItem[] {
              new ResourceItem(
                  MainActivityHelpers.singletonQualifierSet("ko"),
                  "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                  8132L,
                  29L),
              new ResourceItem(
                  MainActivityHelpers.singletonQualifierSet("pt"),
                  "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                  7789L,
                  37L),
              new ResourceItem(
                  EmptySet.INSTANCE,
                  "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                  7197L,
                  33L)
            }));
  }

  /**
   * Required by Function0, so a caller holding this object as a zero-argument function gets the
   * resource simply by calling invoke. The declared return type is Object, so callers must cast
   * the result to StringResource. Nothing is memoized: every call repeats the switch and allocates
   * new objects.
   */
  @Override
  public final Object invoke() {
    // Dispatches on classId alone. Every branch returns directly, so no case falls through into
    // the next even though there are no break statements. Ids 0 to 27 build inline, 28 delegates
    // to a helper, and default covers every remaining int.
    switch (classId) {
      // Id 0 selects autoplay_queue_description. It is one of the six fully translated keys here,
      // each with 19 items: fifteen single-language files, zh with region HK, zh with region TW,
      // plain zh, and the qualifier-free fallback.
      case 0:
        // Each ResourceItem pairs a qualifier set with a cvr path, a byte offset and a byte
        // length. The fallback item here reads 82 bytes from 1579, covering 1579 through 1660,
        // while a German environment reads 110 bytes from 1650 in values-de. The zh-rHK and zh-rTW
        // items share the numbers 1502 and 86 but name different files, so each region reads its
        // own file at that position. Their qualifier sets combine a LanguageQualifier and a
        // RegionQualifier, which lets a zh environment with a matching region pick them over the
        // plain zh item at 1498.
        return new StringResource(
            "string:autoplay_queue_description", "autoplay_queue_description", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      1650L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      1674L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      1718L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      1894L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      3106L,
                      186L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      1546L,
                      98L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      1662L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      1842L,
                      78L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      1850L,
                      106L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      1638L,
                      118L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      1823L,
                      102L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      2414L,
                      174L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      3090L,
                      178L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      1642L,
                      98L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      1954L,
                      114L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      1502L,
                      86L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      1502L,
                      86L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      1498L,
                      86L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      1579L,
                      82L)
                }));
      // Id 1 selects mix_view_bpm. It has only Korean and Portuguese translations plus the
      // fallback, so a German or Japanese environment resolves to the qualifier-free item.
      case 1:
        // All three entries are 32 bytes long. The fallback spans 4991 through 5022, and id 2's
        // fallback in the same file starts at 5024.
        return new StringResource(
            "string:mix_view_bpm", "mix_view_bpm", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5690L,
                      32L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5443L,
                      32L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      4991L,
                      32L)
                }));
      // Id 2 selects mix_view_one_bar, again limited to ko, pt and the fallback.
      case 2:
        // The lengths differ per language: 36 bytes for Korean at 5723, 40 for Portuguese at 5476,
        // and 32 for the fallback at 5024. Because these offsets index into the cvr files, they
        // must match those files byte for byte. Changing one translation changes its length and
        // moves every later entry in that file, not only this one.
        return new StringResource(
            "string:mix_view_one_bar", "mix_view_one_bar", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5723L,
                      36L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5476L,
                      40L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5024L,
                      32L)
                }));
      // Id 3 selects mix_view_seconds, with the same three-locale layout as ids 1 and 2.
      case 3:
        // Korean reads 36 bytes from 5760, so 5760 plus 36 is 5796, one below mixing's Korean
        // start at 5797. The fallback reads 36 bytes from 5057, through 5092, and mixing's
        // fallback begins at 5094.
        return new StringResource(
            "string:mix_view_seconds", "mix_view_seconds", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5760L,
                      36L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5517L,
                      32L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5057L,
                      36L)
                }));
      // Id 4 selects mixing, a fully translated key with the 19-item layout used by id 0.
      case 4:
        // Lengths vary widely by file. The German item is 22 bytes at 5337, while Hindi is 46
        // bytes at 8645 and Thai is 54 bytes at 8533. Offsets for the same key therefore differ in
        // every file. The fallback reads 22 bytes from 5094, through 5115, and zh-rHK and zh-rTW
        // again share 4741 and 26 in separate files.
        return new StringResource(
            "string:mixing", "mixing", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      5337L,
                      22L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      5289L,
                      26L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      5417L,
                      22L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      5893L,
                      26L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      8645L,
                      46L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      5009L,
                      22L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      5201L,
                      26L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      5661L,
                      34L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5797L,
                      30L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      5277L,
                      30L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5550L,
                      26L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      6997L,
                      38L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      8533L,
                      54L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      5261L,
                      30L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      5757L,
                      26L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      4741L,
                      26L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      4741L,
                      26L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      4737L,
                      26L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5094L,
                      22L)
                }));
      // Id 5 selects mono, also fully translated with 19 items.
      case 5:
        // Most entries are 20 bytes long. The he, ru and three zh entries are 24 bytes, and the
        // hi, ja and th entries are 28. The fallback at 5117 follows mixing's fallback, whose 22
        // bytes from 5094 end before 5116.
        return new StringResource(
            "string:mono", "mono", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      5360L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      5316L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      5440L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      5920L,
                      24L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      8692L,
                      28L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      5032L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      5228L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      5696L,
                      28L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5828L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      5308L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5577L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      7036L,
                      24L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      8588L,
                      28L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      5292L,
                      20L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      5784L,
                      20L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      4768L,
                      24L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      4768L,
                      24L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      4764L,
                      24L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5117L,
                      20L)
                }));
      // Id 6 selects audio_pipeline, fully translated with 19 items.
      case 6:
        // Every item is 42 bytes long except Korean, which is 58 bytes from 1298. A Korean
        // environment therefore reads 1298 through 1355 of values-ko, while the fallback reads
        // 1050 through 1091 of the unqualified file.
        return new StringResource(
            "string:audio_pipeline", "audio_pipeline", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      1146L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      1150L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      1186L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      1322L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      2362L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      1074L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      1170L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      1310L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      1298L,
                      58L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      1098L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      1178L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      1650L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      2398L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      1142L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      1386L,
                      42L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      1030L,
                      42L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      1030L,
                      42L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      1026L,
                      42L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      1050L,
                      42L)
                }));
      // Id 7 selects mood_after_hours. Most ids from 7 to 27 select a mood key or its _line
      // companion, each with only ko, pt and the fallback; ids 17 and 18 are the fully translated
      // exceptions.
      case 7:
        // In each file the _line entry sits before its short key. Korean mood_after_hours_line
        // covers 5849 through 5933, and this key starts at 5935 with 40 bytes. The fallback reads
        // 40 bytes from 5232, right after the line entry's 5138 plus 93, which is 5231.
        return new StringResource(
            "string:mood_after_hours", "mood_after_hours", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5935L,
                      40L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5692L,
                      52L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5232L,
                      40L)
                }));
      // Id 8 selects mood_after_hours_line.
      case 8:
        // Portuguese and the fallback are both 93 bytes long, from 5598 and 5138, while Korean is
        // 85 bytes from 5849. Equal lengths say nothing about equal text, because each item points
        // into a different file.
        return new StringResource(
            "string:mood_after_hours_line", "mood_after_hours_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5849L,
                      85L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5598L,
                      93L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5138L,
                      93L)
                }));
      // Id 9 selects mood_alone_time.
      case 9:
        // Korean reads 51 bytes from 6065, through 6115. Portuguese reads 43 from 5830, through
        // 5872. The fallback reads 39 from 5350, through 5388.
        return new StringResource(
            "string:mood_alone_time", "mood_alone_time", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6065L,
                      51L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5830L,
                      43L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5350L,
                      39L)
                }));
      // Id 10 selects mood_alone_time_line.
      case 10:
        // The Korean range runs 5976 through 6063, just before mood_alone_time's Korean start at
        // 6065. The fallback runs 5273 through 5348, ahead of that key's 5350.
        return new StringResource(
            "string:mood_alone_time_line", "mood_alone_time_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      5976L,
                      88L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5745L,
                      84L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5273L,
                      76L)
                }));
      // Id 11 selects mood_chill.
      case 11:
        // Korean is the shortest of the three entries, 22 bytes at 6201. Portuguese and the
        // fallback are each 26 bytes, at 5946 and 5458.
        return new StringResource(
            "string:mood_chill", "mood_chill", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6201L,
                      22L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5946L,
                      26L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5458L,
                      26L)
                }));
      // Id 12 selects mood_chill_line.
      case 12:
        // Korean ends at 6199 (6117 plus 83, minus one). Portuguese ends at 5944 (5874 plus 71).
        // The fallback ends at 5456 (5390 plus 67). Each file's mood_chill entry begins two bytes
        // after these ends, at 6201, 5946 and 5458.
        return new StringResource(
            "string:mood_chill_line", "mood_chill_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6117L,
                      83L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5874L,
                      71L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5390L,
                      67L)
                }));
      // Id 13 selects mood_commuting.
      case 13:
        // Korean reads 34 bytes from 6308, through 6341. Portuguese reads 38 from 6041, through
        // 6078. The fallback reads 34 from 5561, through 5594.
        return new StringResource(
            "string:mood_commuting", "mood_commuting", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6308L,
                      34L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      6041L,
                      38L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5561L,
                      34L)
                }));
      // Id 14 selects mood_commuting_line.
      case 14:
        // Korean 6224 plus 83 ends before 6307, Portuguese 5973 plus 67 ends before 6040, and the
        // fallback 5485 plus 75 ends before 5560. In each file mood_commuting starts one byte past
        // these points.
        return new StringResource(
            "string:mood_commuting_line", "mood_commuting_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6224L,
                      83L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      5973L,
                      67L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5485L,
                      75L)
                }));
      // Id 15 selects mood_eating_cooking.
      case 15:
        // Korean reads 47 bytes from 6452, through 6498. Portuguese reads 55 from 6185, through
        // 6239. The fallback reads 51 from 5693, through 5743.
        return new StringResource(
            "string:mood_eating_cooking", "mood_eating_cooking", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6452L,
                      47L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      6185L,
                      55L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5693L,
                      51L)
                }));
      // Id 16 selects mood_eating_cooking_line.
      case 16:
        // These are among the longest three-locale entries here: 108 bytes for Korean at 6343, 104
        // for Portuguese at 6080, and 96 for the fallback at 5596. Korean ends at 6450, just
        // before mood_eating_cooking's 6452.
        return new StringResource(
            "string:mood_eating_cooking_line", "mood_eating_cooking_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6343L,
                      108L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      6080L,
                      104L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5596L,
                      96L)
                }));
      // Id 17 selects automix_analysis_status, fully translated with 19 items even though it sits
      // among the mood ids.
      case 17:
        // The fallback reads 87 bytes from 1093, through 1179; it follows audio_pipeline's
        // fallback, which ends at 1091. Korean reads 99 bytes from 1357, just after
        // audio_pipeline's Korean range ends at 1355. The zh-rHK and zh-rTW items share 1073 and
        // 107, and plain zh uses 1069 and 107.
        return new StringResource(
            "string:automix_analysis_status", "automix_analysis_status", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      1189L,
                      95L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      1193L,
                      99L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      1229L,
                      99L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      1365L,
                      95L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      2405L,
                      131L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      1117L,
                      91L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      1213L,
                      99L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      1353L,
                      107L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      1357L,
                      99L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      1141L,
                      95L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      1221L,
                      95L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      1693L,
                      127L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      2441L,
                      115L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      1185L,
                      91L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      1429L,
                      95L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      1073L,
                      107L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      1073L,
                      107L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      1069L,
                      107L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      1093L,
                      87L)
                }));
      // Id 18 selects bit_depth, fully translated with 19 items.
      case 18:
        // Most entries are 29 bytes long. The he, ko and ru entries are 33 bytes, and the hi, ja
        // and th entries are 37. A Thai environment reads 3298 through 3334 of values-th, and the
        // fallback reads 1691 through 1719.
        return new StringResource(
            "string:bit_depth", "bit_depth", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("de"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-de/strings.commonMain.cvr",
                      1790L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("es"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-es/strings.commonMain.cvr",
                      1838L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("fr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-fr/strings.commonMain.cvr",
                      1874L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("he"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-he/strings.commonMain.cvr",
                      2058L,
                      33L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("hi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-hi/strings.commonMain.cvr",
                      3338L,
                      37L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("id"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-id/strings.commonMain.cvr",
                      1674L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("it"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-it/strings.commonMain.cvr",
                      1802L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ja"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ja/strings.commonMain.cvr",
                      1950L,
                      37L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      1994L,
                      33L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pl"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pl/strings.commonMain.cvr",
                      1794L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      1975L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ru"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ru/strings.commonMain.cvr",
                      2658L,
                      33L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("th"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-th/strings.commonMain.cvr",
                      3298L,
                      37L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("tr"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-tr/strings.commonMain.cvr",
                      1770L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("vi"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-vi/strings.commonMain.cvr",
                      2126L,
                      29L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("HK")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rHK/strings.commonMain.cvr",
                      1618L,
                      29L),
                  new ResourceItem(
                      ArraysKt___ArraysKt.toSet(
                          new Qualifier[] {new LanguageQualifier("zh"), new RegionQualifier("TW")}),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh-rTW/strings.commonMain.cvr",
                      1618L,
                      29L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("zh"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-zh/strings.commonMain.cvr",
                      1614L,
                      29L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      1691L,
                      29L)
                }));
      // Id 19 selects mood_energy.
      case 19:
        // Korean and Portuguese are 31 bytes each, from 6585 and 6330; the fallback is 27 bytes
        // from 5822. Korean starts just after mood_energy_line's Korean range, which ends at 6583.
        return new StringResource(
            "string:mood_energy", "mood_energy", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6585L,
                      31L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      6330L,
                      31L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5822L,
                      27L)
                }));
      // Id 20 selects mood_home_line. Unlike most mood ids, no id in this switch selects a
      // matching short key.
      case 20:
        // Korean reads 110 bytes from 7555, through 7664, the longest Korean entry among the
        // three-locale keys here. Portuguese reads 82 bytes from 7272, and the fallback reads 66
        // bytes from 6720, through 6785.
        return new StringResource(
            "string:mood_home_line", "mood_home_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7555L,
                      110L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7272L,
                      82L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      6720L,
                      66L)
                }));
      // Id 21 selects mood_energy_line, placed after id 20 rather than next to mood_energy at id
      // 19.
      case 21:
        // Korean covers 6500 through 6583, Portuguese 6241 through 6328, and the fallback 5745
        // through 5820. Each ends just before the matching mood_energy entry at 6585, 6330 and
        // 5822.
        return new StringResource(
            "string:mood_energy_line", "mood_energy_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      6500L,
                      84L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      6241L,
                      88L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      5745L,
                      76L)
                }));
      // Id 22 selects mood_love.
      case 22:
        // All three items are 25 bytes long. Korean reads 7775 through 7799, Portuguese 7456
        // through 7480, and the fallback 6876 through 6900.
        return new StringResource(
            "string:mood_love", "mood_love", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7775L,
                      25L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7456L,
                      25L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      6876L,
                      25L)
                }));
      // Id 23 selects mood_love_line.
      case 23:
        // Korean 7696 plus 78 ends before 7774, Portuguese 7385 plus 70 ends before 7455, and the
        // fallback 6813 plus 62 ends before 6875. In each file mood_love begins one byte later.
        return new StringResource(
            "string:mood_love_line", "mood_love_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7696L,
                      78L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7385L,
                      70L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      6813L,
                      62L)
                }));
      // Id 24 selects mood_morning.
      case 24:
        // Korean and Portuguese are 28 bytes each, from 7883 and 7564; the fallback is 32 bytes
        // from 6976, through 7007.
        return new StringResource(
            "string:mood_morning", "mood_morning", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7883L,
                      28L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7564L,
                      28L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      6976L,
                      32L)
                }));
      // Id 25 selects mood_morning_line.
      case 25:
        // Korean and Portuguese are both 81 bytes, from 7801 and 7482, and the fallback is 73
        // bytes from 6902. Korean ends at 7881, just before mood_morning's Korean start at 7883.
        return new StringResource(
            "string:mood_morning_line", "mood_morning_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7801L,
                      81L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7482L,
                      81L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      6902L,
                      73L)
                }));
      // Id 26 selects mood_motivation.
      case 26:
        // Korean reads 43 bytes from 7993, through 8035. Portuguese reads 39 from 7666, through
        // 7704. The fallback reads 39 from 7082, through 7120.
        return new StringResource(
            "string:mood_motivation", "mood_motivation", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7993L,
                      43L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7666L,
                      39L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      7082L,
                      39L)
                }));
      // Id 27 selects mood_motivation_line, the last id built inline.
      case 27:
        // Korean covers 7912 through 7991, Portuguese 7593 through 7664, and the fallback 7009
        // through 7080. Each ends just before the mood_motivation entry in the same file.
        return new StringResource(
            "string:mood_motivation_line", "mood_motivation_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      7912L,
                      80L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7593L,
                      72L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      7009L,
                      72L)
                }));
      // Id 28 selects mood_outdoors, whose construction lives in the separate helper.
      case 28:
        // The helper's result is returned as is, so id 28 behaves the same as the inline branches
        // and also allocates a new resource on every call.
        return createMoodOutdoors();
      // Handles 29 and every int outside 0 to 28, including negatives. Because a Java method must
      // return on every path, turning this branch into an explicit case would still need a default
      // or a trailing return.
      default:
        // Builds mood_outdoors_line. Korean reads 94 bytes from 8037, through 8130. Portuguese
        // reads 82 from 7706, through 7787. The fallback reads 74 from 7122, through 7195. In each
        // file the mood_outdoors range built by the helper starts just past these ends.
        return new StringResource(
            "string:mood_outdoors_line", "mood_outdoors_line", ArraysKt___ArraysKt.toSet(
                new ResourceItem[] {
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("ko"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-ko/strings.commonMain.cvr",
                      8037L,
                      94L),
                  new ResourceItem(
                      MainActivityHelpers.singletonQualifierSet("pt"),
                      "composeResources/com.music.bitchord.sharedui.resources/values-pt/strings.commonMain.cvr",
                      7706L,
                      82L),
                  new ResourceItem(
                      EmptySet.INSTANCE,
                      "composeResources/com.music.bitchord.sharedui.resources/values/strings.commonMain.cvr",
                      7122L,
                      74L)
                }));
    }
  }
}
