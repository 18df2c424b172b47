/*
 * Maps an index to a per-item value for a lazy list, such as a content type. classId selects a
 * branch, but every branch does the same lookup and the function returns null in all cases.
 */
package com.music.bitchord.ui.screens

class RecentSearchesItemsDefault3(val items: List<Any?>, val classId: Int) : Function1<Int, Any?> {
   // Content type is always null; each branch only looks the item up.
   override operator fun invoke(index: Int): Any? {
      // The lookup result is dropped, yet List.get still throws IndexOutOfBoundsException for an
      // index outside items before null is returned.
      when (classId) {
         0 -> items.get(index);
         1 -> items.get(index);
         2 -> items.get(index);
         3 -> items.get(index);
         4 -> items.get(index);
         5 -> items.get(index);
         6 -> items.get(index);
         7 -> items.get(index);
         8 -> items.get(index);
         9 -> items.get(index);
         10 -> items.get(index);
         11 -> items.get(index);
         12 -> items.get(index);
         13 -> items.get(index);
         14 -> items.get(index);
         15 -> items.get(index);
         16 -> items.get(index);
         17 -> items.get(index);
         18 -> items.get(index);
         19 -> items.get(index);
         20 -> items.get(index);
         21 -> items.get(index);
         22 -> items.get(index);
         23 -> items.get(index);
         24 -> items.get(index);
         25 -> items.get(index);
         26 -> items.get(index);
         27 -> items.get(index);
         28 -> items.get(index);
         else -> items.get(index);
      }
      return null;
   }
}
