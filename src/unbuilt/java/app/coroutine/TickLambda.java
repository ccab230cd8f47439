/*
 * Advances a Progress object once per frame, choosing its work by kind. Kind 0 only stores the
 * frame time in nanoseconds as the owner's last frame time, which sets the baseline the next tick
 * measures from. Any other kind scales the time since that stored value and advances and removes
 * the running chunks. It then advances the current chunk toward the owner's target value and
 * passes its fraction to setFraction.
 */
package app.coroutine;

import arrays.ArrayOps;
import collection.ItemList;
import core.UnitValue;
import functions.Callback;
import math.Rounding;
import progressions.IndexRange;
import ranges.Ranges;

public final class TickLambda implements Callback {
   public final int kind;
   public final Progress progress;

   public TickLambda(Progress progress, int kind) {
      this.kind = kind;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      Long frameTime = (Long)arg;
      switch (kind) {
         case 0:
            {
               long nanos = frameTime;
               this.progress.lastFrameNanos = nanos;
               return UnitValue.INSTANCE;
            }
         default:
            {
               long nanos = frameTime;
               Progress owner = this.progress;
               long elapsed = nanos - owner.lastFrameNanos;
               owner.lastFrameNanos = nanos;
               // Elapsed time is divided by durationScale and rounded: 16,000,000 ns at scale 2.0
               // advances chunks by 8,000,000.
               long scaledElapsed = Rounding.round((double)elapsed / owner.durationScale);
               ItemList running = owner.running;
               if (running.isNotEmpty()) {
                  Object[] items = running.items;
                  int size = running.size;
                  int removed = 0;
                  // Each running chunk is advanced by the same scaled time and then flagged
                  // finished, so the pass below removes it.
                  for (int i = 0; i < size; i++) {
                     Chunk chunk = (Chunk)items[i];
                     Progress.advance(chunk, scaledElapsed);
                     chunk.finished = true;
                  }

                  // The listener, if set, is told once per tick and only when some chunk was
                  // running.
                  Listener listener = owner.listener;
                  if (listener != null) {
                     listener.onChanged();
                  }

                  // Compacts the list, dropping finished chunks.
                  int count = running.size;
                  Object[] content = running.items;
                  IndexRange range = Ranges.span(0, count);
                  int index = range.first;
                  int last = range.last;
                  if (index <= last) {
                     while (true) {
                        // Each element is copied left by the number of finished elements seen
                        // before it, keeping the survivors in order.
                        content[index - removed] = content[index];
                        if (((Chunk)content[index]).finished) {
                           removed++;
                        }

                        if (index == last) {
                           break;
                        }

                        index++;
                     }
                  }

                  // Slots from count - removed up to count are cleared to null and size shrinks by
                  // removed, so no references remain past the new end.
                  ArrayOps.fill(content, null, count - removed, count);
                  running.size -= removed;
               }

               Chunk current = owner.current;
               if (current != null) {
                  // The target is copied from the owner on every tick before advancing, so a new
                  // targetValue takes effect on the next frame.
                  current.target = owner.targetValue;
                  Progress.advance(current, scaledElapsed);
                  owner.setFraction(current.fraction);
                  // Only an exact fraction of 1.0 clears current; refresh still runs on that last
                  // tick.
                  if (current.fraction == 1.0F) {
                     owner.current = null;
                  }

                  owner.refresh();
               }

               return UnitValue.INSTANCE;
            }
      }
   }
}
