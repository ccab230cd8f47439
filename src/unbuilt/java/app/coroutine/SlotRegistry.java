/*
 * Stores slots by integer key, with a default duration of 300; addEntry wraps the value with the
 * shared default easing, puts it under the key and returns it.
 */
package app.coroutine;

import collection.IntKeyMap;
import collection.IntMaps;

public final class SlotRegistry {
   public int duration = 300;
   public final IntKeyMap cache;

   public SlotRegistry() {
      IntKeyMap empty = IntMaps.EMPTY;
      this.cache = new IntKeyMap();
   }

   public final Slot addEntry(int key, Object value) {
      Slot slot = new Slot(value, Defaults.easing);
      this.cache.put(key, slot);
      return slot;
   }
}
