/*
 * Base type that keeps one wrapped value, chosen by the constructor used, and serves several
 * unrelated roles from it. Its playback methods cast this to PlayerImpl and turn previous, next,
 * offset and default-position requests into index and position calls on seekInternal. They read
 * neighbours from the timeline with repeat mode 1 treated as 0, and call commitPending when
 * nothing moves. Its style methods cast the wrapped value to Style, validate attributes and
 * recompute gradient colours and stops. The window queries reuse a wrapped Window2,
 * getCuesForWindow memoizes in a wrapped IntKeyMap, and getAnnotations, getType and reset read an
 * AnnotationSet, ValueType or SessionHolder, so each method works only when this object and its
 * wrapped value have the types it casts to.
 */
package app.coroutine;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import annotations.AnnotationOwner;
import annotations.AnnotationSet;
import checks.Checks;
import app.common.Component;
import collect.Mappers;
import collect.MediaItemWrapper;
import collection.IntKeyMap;
import collection.IntMaps;
import effects.Style;
import layout.ItemSource;
import layout.PeriodPosition;
import measure.LayoutPart;
import app.common.AppComponents;
import measurement.ConsentManager;
import app.common.SessionComponent;
import app.common.SessionHolder;
import media.PlaybackItem;
import media.PlaybackTimeline;
import media.PlayerControls;
import media.Window2;
import player.PlayerImpl;
import receivers.Controllable;
import state.States;
import storage.StorageHandle;
import types.ValueType;
import util.TimeUtil;
import views.View2;

public abstract class BasePlayer implements Controllable, PlayerControls, AnnotationOwner, AppComponents {
   /**
    * Stores the value as given with no check, so null is accepted here and is only reported later
    * if getAnnotations or getType is called.
    */
   public BasePlayer(Object value) {
      this.wrapped = value;
   }

   public BasePlayer(SessionHolder holder) {
      Checks.notNull(holder);
      this.wrapped = holder;
   }

   public BasePlayer(AnnotationSet annotations) {
      if (annotations == null) {
         // Index 0 selects the argument form of the message, so a null here raises
         // IllegalArgumentException naming the annotations parameter; the throw after it is never
         // reached because the helper always throws.
         throwNullAnnotations(0);
         throw null;
      }
      this.wrapped = annotations;
   }

   public BasePlayer(ValueType type) {
      if (type == null) {
         // Index 0 gives the argument form naming receiverType and raises
         // IllegalArgumentException; the helper always throws, so the next line is never reached.
         throwNullType(0);
         throw null;
      }
      this.wrapped = type;
   }

   // Picks the initial wrapped value by kind.
   public BasePlayer(int kind) {
      // Kind 2 gives the Window2 that the current-window queries fill, 3 the per-index cache of
      // getCuesForWindow, 4 a Bundle, 5 the Style edited by the attribute and gradient methods;
      // any other kind, including the 0 passed by StatefulPlayer, gives a state holding false.
      switch (kind) {
         case 2:
            this.wrapped = new Window2();
            return;
         case 3:
            {
               IntKeyMap empty = IntMaps.EMPTY;
               this.wrapped = new IntKeyMap();
               return;
            }
         case 4:
            this.wrapped = new Bundle();
            return;
         case 5:
            this.wrapped = new Style();
            return;
         default:
            this.wrapped = States.create(Boolean.FALSE);
            return;
      }
   }

   // Reports a null value passed to or returned from a @NotNull member holding the type.
   public static void throwNullType(int index) {
      // Indexes 1 and 2 are the null-return case with a two-argument message and
      // IllegalStateException; any other index, such as the constructor's 0, gets a three-argument
      // message and IllegalArgumentException.
      String format = index != 1 && index != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[index != 1 && index != 2 ? 3 : 2];
      if (index != 1 && index != 2) {
         args[0] = "receiverType";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
      }
      // Slot 1 holds getType for index 1 and getOriginal for index 2; for any other index it holds
      // the class path, and slot 2 gets the constructor marker <init>, so the argument message
      // names receiverType in the constructor.
      if (index != 1) {
         if (index != 2) {
            args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
         } else {
            args[1] = "getOriginal";
         }
      } else {
         args[1] = "getType";
      }
      if (index != 1 && index != 2) {
         args[2] = "<init>";
      }
      String message = String.format(format, args);
      throw index != 1 && index != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   // Reports a null value passed to or returned from a @NotNull member holding the annotations.
   public static void throwNullAnnotations(int index) {
      // Only index 1 is the return case, raised for getAnnotations as IllegalStateException; every
      // other index, including the constructor's 0, is treated as a null argument named
      // annotations and raised as IllegalArgumentException.
      String format = index != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[index != 1 ? 3 : 2];
      if (index != 1) {
         args[0] = "annotations";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      }
      if (index != 1) {
         args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      } else {
         args[1] = "getAnnotations";
      }
      if (index != 1) {
         args[2] = "<init>";
      }
      String message = String.format(format, args);
      throw index != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   @Override
   public void seekToMediaItem(long positionMs, PlaybackItem item) {
      // The cast succeeds only when the run-time object is a PlayerImpl; the item is passed
      // through Mappers.wrap and handed over with 0 and the requested position.
      PlayerImpl player = (PlayerImpl)this;
      MediaItemWrapper items = Mappers.wrap(item);
      player.setMediaItemsAt(items, 0, positionMs);
   }

   @Override
   public void seekToDefaultPosition() {
      PlayerImpl player = (PlayerImpl)this;
      int index = player.getCurrentIndex();
      // The position passed is the same sentinel that getCurrentWindowDuration returns for an
      // empty timeline and that seekToOffset treats as no known duration; repeatCurrent is false.
      this.seekInternal(index, -9223372036854775807L, false);
   }

   @Override
   public SessionComponent getConfig() {
      throw null;
   }

   public abstract Object getPlayerState();

   public abstract void reset2();

   public Style computeGradientStops() {
      // Writes the Style's colour and position arrays in place and returns the same Style, so both
      // arrays need at least four slots.
      Style style = (Style)this.wrapped;
      int shape = style.shape;
      int[] colors = style.colors;
      // For any shape other than 1 the colours run base, highlight, highlight, base, a band in the
      // middle of the gradient; shape 1 puts the highlight first and the base last.
      if (shape != 1) {
         int baseColor = style.baseColor;
         colors[0] = baseColor;
         colors[2] = style.highlightColor;
         colors[1] = style.highlightColor;
         colors[3] = baseColor;
      } else {
         colors[0] = style.highlightColor;
         colors[1] = style.highlightColor;
         colors[2] = style.baseColor;
         colors[3] = style.baseColor;
      }

      float[] positions = style.positions;
      if (shape != 1) {
         // Stops sit symmetrically around 0.5 and are clamped to [0, 1]: intensity 0.2 and dropoff
         // 0.5 give 0.15, 0.3995, 0.6005 and 0.85, and the 0.001 offsets keep the middle pair
         // apart even at intensity 0 (0.4995 and 0.5005).
         float start = (1.0F - style.intensity - style.dropoff) / 2.0F;
         positions[0] = Math.max(start, 0.0F);
         positions[1] = Math.max(((1.0F - style.intensity) - 0.001F) / 2.0F, 0.0F);
         positions[2] = Math.min(((style.intensity + 1.0F) + 0.001F) / 2.0F, 1.0F);
         positions[3] = Math.min((style.intensity + 1.0F + style.dropoff) / 2.0F, 1.0F);
         return style;
      } else {
         // Shape 1 runs from 0 to 1 with the inner stops at intensity and intensity plus dropoff,
         // each capped at 1: intensity 0.2 and dropoff 0.5 give 0, 0.2, 0.7, 1.
         positions[0] = 0.0F;
         positions[1] = Math.min(style.intensity, 1.0F);
         positions[2] = Math.min(style.intensity + style.dropoff, 1.0F);
         positions[3] = 1.0F;
         return style;
      }
   }

   public BasePlayer applyAttributes(TypedArray array) {
      // Each attribute is applied only when present in the array, so absent ones keep the Style's
      // current values.
      if (array.hasValue(3)) {
         ((Style)this.wrapped).clipToChildren = array.getBoolean(3, ((Style)this.wrapped).clipToChildren);
      }

      if (array.hasValue(0)) {
         ((Style)this.wrapped).autoStart = array.getBoolean(0, ((Style)this.wrapped).autoStart);
      }

      if (array.hasValue(1)) {
         // The alpha is clamped to [0, 1] and written into the top byte of baseColor while its low
         // 24 bits are kept; 0.5 gives (int)127.5 = 127.
         float baseAlpha = Math.min(1.0F, Math.max(0.0F, array.getFloat(1, 0.3F)));
         ((Style)this.wrapped).baseColor = (int)(baseAlpha * 255.0F) << 24 | ((Style)this.wrapped).baseColor & 16777215;
      }

      if (array.hasValue(11)) {
         // Highlight alpha goes through setAlpha, which clamps it the same way and writes the top
         // byte of highlightColor.
         float highlightAlpha = array.getFloat(11, 1.0F);
         this.setAlpha(highlightAlpha);
      }

      if (array.hasValue(7)) {
         // The current duration is cast to int only to serve as the default; setDuration rejects
         // negatives with IllegalArgumentException.
         long duration = array.getInt(7, (int)((Style)this.wrapped).duration);
         this.setDuration(duration);
      }

      if (array.hasValue(14)) {
         ((Style)this.wrapped).repeatCount = array.getInt(14, ((Style)this.wrapped).repeatCount);
      }

      if (array.hasValue(15)) {
         // As with duration, setRepeatDelay applies the non-negative check.
         long repeatDelay = array.getInt(15, (int)((Style)this.wrapped).repeatDelay);
         this.setRepeatDelay(repeatDelay);
      }

      if (array.hasValue(16)) {
         ((Style)this.wrapped).repeatMode = array.getInt(16, ((Style)this.wrapped).repeatMode);
      }

      if (array.hasValue(5)) {
         // Only 1, 2 and 3 are kept; any other value, negatives included, becomes 0.
         int direction = array.getInt(5, ((Style)this.wrapped).direction);
         if (direction != 1) {
            if (direction != 2) {
               if (direction != 3) {
                  ((Style)this.wrapped).direction = 0;
               } else {
                  ((Style)this.wrapped).direction = 3;
               }
            } else {
               ((Style)this.wrapped).direction = 2;
            }
         } else {
            ((Style)this.wrapped).direction = 1;
         }
      }

      if (array.hasValue(17)) {
         // Any shape other than 1 is stored as 0, which computeGradientStops treats as the centred
         // band.
         int shape = array.getInt(17, ((Style)this.wrapped).shape);
         if (shape != 1) {
            ((Style)this.wrapped).shape = 0;
         } else {
            ((Style)this.wrapped).shape = 1;
         }
      }

      if (array.hasValue(6)) {
         // Dropoff, width, height and both ratios must be non-negative; a bad one throws
         // IllegalArgumentException, leaving earlier attributes already written and later ones not
         // applied.
         float dropoff = array.getFloat(6, ((Style)this.wrapped).dropoff);
         if (dropoff >= 0.0F) {
            ((Style)this.wrapped).dropoff = dropoff;
         } else {
            throw new IllegalArgumentException("Given invalid dropoff value: ".concat(String.valueOf(dropoff)));
         }
      }

      if (array.hasValue(9)) {
         int width = array.getDimensionPixelSize(9, ((Style)this.wrapped).fixedWidth);
         if (width >= 0) {
            ((Style)this.wrapped).fixedWidth = width;
         } else {
            throw new IllegalArgumentException(io.intercom.android.sdk.helpcenter.articles.b_2.h(width, "Given invalid width: "));
         }
      }

      if (array.hasValue(8)) {
         int height = array.getDimensionPixelSize(8, ((Style)this.wrapped).fixedHeight);
         if (height >= 0) {
            ((Style)this.wrapped).fixedHeight = height;
         } else {
            throw new IllegalArgumentException(io.intercom.android.sdk.helpcenter.articles.b_2.h(height, "Given invalid height: "));
         }
      }

      if (array.hasValue(13)) {
         // Intensity is checked by setIntensity, which rejects negatives and NaN.
         float intensity = array.getFloat(13, ((Style)this.wrapped).intensity);
         this.setIntensity(intensity);
      }

      if (array.hasValue(19)) {
         float widthRatio = array.getFloat(19, ((Style)this.wrapped).widthRatio);
         if (widthRatio >= 0.0F) {
            ((Style)this.wrapped).widthRatio = widthRatio;
         } else {
            throw new IllegalArgumentException("Given invalid width ratio: ".concat(String.valueOf(widthRatio)));
         }
      }

      if (array.hasValue(10)) {
         float heightRatio = array.getFloat(10, ((Style)this.wrapped).heightRatio);
         if (heightRatio < 0.0F) {
            throw new IllegalArgumentException("Given invalid height ratio: ".concat(String.valueOf(heightRatio)));
         }

         ((Style)this.wrapped).heightRatio = heightRatio;
      }

      if (array.hasValue(18)) {
         // Tilt is stored with no range check.
         float tilt = array.getFloat(18, ((Style)this.wrapped).tilt);
         ((Style)this.wrapped).tilt = tilt;
      }

      // The result is whatever the subclass's getBuilder returns.
      return this.getBuilder();
   }

   public abstract View2 createView(Context context);

   public abstract Object getFlowValue();

   public abstract BasePlayer getBuilder();

   public long getCurrentWindowDuration() {
      // Fills the wrapped Window2 for the current index and converts its microsecond duration to
      // milliseconds; an empty timeline yields the sentinel instead.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      if (timeline.isEmpty()) {
         return -9223372036854775807L;
      } else {
         long durationUs = timeline.getWindow(player.getCurrentIndex(), (Window2)this.wrapped, 0L).durationUs;
         return TimeUtil.usToMs(durationUs);
      }
   }

   public List getCuesForWindow(ItemSource source, int index, long constraints) {
      // Results are memoized per index in the wrapped IntKeyMap: the first call resolves every
      // part of that index against constraints, and later calls for the same index return the
      // stored list whatever constraints they pass.
      IntKeyMap cache = (IntKeyMap)this.wrapped;
      List cached = (List)cache.get(index);
      if (cached != null) {
         return cached;
      } else {
         List parts = source.getParts(index);
         int size = parts.size();
         ArrayList resolved = new ArrayList<>(size);

         for (int i = 0; i < size; i++) {
            resolved.add(((LayoutPart)parts.get(i)).resolve(constraints));
         }

         cache.put(index, resolved);
         return resolved;
      }
   }

   @Override
   public Component getClient() {
      throw null;
   }

   @Override
   public Context getContext() {
      throw null;
   }

   public abstract PlaybackItem getMediaItem();

   @Override
   public ConsentManager getConsentManager() {
      throw null;
   }

   @Override
   public StorageHandle getStorage() {
      throw null;
   }

   @Override
   public AnnotationSet getAnnotations() {
      // A null wrapped value, reachable only through the Object constructor, is reported with
      // index 1 as an IllegalStateException; a non-null value of another type fails the cast with
      // ClassCastException.
      AnnotationSet annotations = (AnnotationSet)this.wrapped;
      if (annotations == null) {
         throwNullAnnotations(1);
         throw null;
      }
      return annotations;
   }

   @Override
   public ValueType getType() {
      // Same rule as getAnnotations, with index 1 naming getType in the message.
      ValueType type = (ValueType)this.wrapped;
      if (type == null) {
         throwNullType(1);
         throw null;
      }
      return type;
   }

   public boolean hasPreviousWindow() {
      // An empty timeline counts as having no previous window; otherwise the timeline is asked for
      // the previous index with repeat mode 1 replaced by 0 and the shuffle flag, and -1 means
      // none.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      int index = -1;
      if (!timeline.isEmpty()) {
         int current = player.getCurrentIndex();
         player.checkThread();
         int repeatMode = player.repeatMode;
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         player.checkThread();
         index = timeline.getPreviousIndex(current, repeatMode, player.shuffleEnabled);
      }

      return index != -1;
   }

   public boolean hasNextWindow() {
      // Mirror of hasPreviousWindow using getNextIndex, with the same mapping of repeat mode 1 to
      // 0.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      int index = -1;
      if (!timeline.isEmpty()) {
         int current = player.getCurrentIndex();
         player.checkThread();
         int repeatMode = player.repeatMode;
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         player.checkThread();
         index = timeline.getNextIndex(current, repeatMode, player.shuffleEnabled);
      }

      return index != -1;
   }

   @Override
   public void setMediaItem(PlaybackItem item) {
      PlayerImpl player = (PlayerImpl)this;
      MediaItemWrapper items = Mappers.wrap(item);
      player.setMediaItems(items);
   }

   /**
    * Does nothing beyond the player's thread check; the seek methods call it on each path that
    * makes no move.
    */
   public void commitPending() {
      ((PlayerImpl)this).checkThread();
   }

   public boolean isCurrentWindowLive() {
      // All three window queries and getCurrentWindowDuration pass the same wrapped Window2 to
      // getWindow and read a field from the result.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      return !timeline.isEmpty() && timeline.getWindow(player.getCurrentIndex(), (Window2)this.wrapped, 0L).live;
   }

   public boolean isCurrentWindowSeekable() {
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      return !timeline.isEmpty() && timeline.getWindow(player.getCurrentIndex(), (Window2)this.wrapped, 0L).isSeekable();
   }

   public boolean isCurrentWindowDynamic() {
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      return !timeline.isEmpty() && timeline.getWindow(player.getCurrentIndex(), (Window2)this.wrapped, 0L).dynamic;
   }

   public boolean isPlaying() {
      PlayerImpl player = (PlayerImpl)this;
      boolean playing = true;
      // Playing requires state 3, play-when-ready set and suppression reason 0; failing any one
      // gives false.
      if (player.getPlaybackState() != 3 || !player.getPlayWhenReady() || player.getSuppressionReason() != 0) {
         playing = false;
      }

      return playing;
   }

   public void moveMediaItem(int from, int to) {
      PlayerImpl player = (PlayerImpl)this;
      // Moving an item onto its own index does nothing; otherwise the one-item range is moved, so
      // moveMediaItem(2, 0) calls moveMediaItems(2, 3, 0).
      if (from != to) {
         int end = from + 1;
         player.moveMediaItems(from, end, to);
      }
   }

   @Override
   public void pause() {
      ((PlayerImpl)this).setPlayWhenReady(false);
   }

   public abstract PeriodPosition resolvePeriodPosition(int first, int second, int third, long constraints);

   public void reset() {
      // Works only when the wrapped value is a SessionHolder; its component must pass
      // requireActive before the thread check runs.
      SessionComponent component = ((SessionHolder)this.wrapped).component;
      SessionHolder.requireActive(component);
      component.checkOnThread();
   }

   public void seekBack() {
      PlayerImpl player = (PlayerImpl)this;
      player.checkThread();
      // Command 11 and the negated back increment go to seekToOffset, which clamps the target into
      // [0, duration].
      this.seekToOffset(11, -player.seekBackIncrement);
   }

   public void seekForward() {
      PlayerImpl player = (PlayerImpl)this;
      player.checkThread();
      // Command 12 with the forward increment, clamped the same way.
      this.seekToOffset(12, player.seekForwardIncrement);
   }

   public void seekToPrevious() {
      PlayerImpl player = (PlayerImpl)this;
      // With an empty timeline or while an ad plays, nothing seeks and only commitPending runs.
      if (!player.getTimeline().isEmpty() && !player.isPlayingAd()) {
         if (this.hasPreviousWindow()) {
            // The previous index is looked up again after hasPreviousWindow returned true; if it
            // equals the current index the seek passes true for repeatCurrent, otherwise it moves
            // to that window's default position.
            PlaybackTimeline timeline = player.getTimeline();
            int index;
            if (timeline.isEmpty()) {
               index = -1;
            } else {
               int current = player.getCurrentIndex();
               player.checkThread();
               int repeatMode = player.repeatMode;
               if (repeatMode == 1) {
                  repeatMode = 0;
               }

               player.checkThread();
               index = timeline.getPreviousIndex(current, repeatMode, player.shuffleEnabled);
            }

            if (index == -1) {
               this.commitPending();
               return;
            }

            if (index == player.getCurrentIndex()) {
               this.seekInternal(player.getCurrentIndex(), -9223372036854775807L, true);
               return;
            }

            this.seekInternal(index, -9223372036854775807L, false);
            return;
         }

         // With no previous window, a seekable live current window is sent back to its default
         // position; anything else only runs commitPending.
         if (this.isCurrentWindowSeekable() && this.isCurrentWindowLive()) {
            this.seekInternal(player.getCurrentIndex(), -9223372036854775807L, false);
            return;
         }

         this.commitPending();
      } else {
         this.commitPending();
      }
   }

   public void seekToPreviousWindow() {
      // Same lookup as hasPreviousWindow, then acts on it: -1 runs commitPending, the current
      // index repeats the current item, and any other index seeks there at the default position.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      int index = -1;
      if (!timeline.isEmpty()) {
         int current = player.getCurrentIndex();
         player.checkThread();
         int repeatMode = player.repeatMode;
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         player.checkThread();
         index = timeline.getPreviousIndex(current, repeatMode, player.shuffleEnabled);
      }

      if (index == -1) {
         this.commitPending();
      } else if (index == player.getCurrentIndex()) {
         this.seekInternal(player.getCurrentIndex(), -9223372036854775807L, true);
      } else {
         this.seekInternal(index, -9223372036854775807L, false);
      }
   }

   public void seekToWindow(int command, long positionMs) {
      // Reached from seekToNext and seekToOffset; it always stays on the current index.
      this.seekInternal(((PlayerImpl)this).getCurrentIndex(), positionMs, false);
   }

   public void seekToNext() {
      PlayerImpl player = (PlayerImpl)this;
      if (!player.getTimeline().isEmpty() && !player.isPlayingAd()) {
         // For a seekable window that is not dynamic, next goes to the following window if one
         // exists and otherwise makes no move.
         boolean hasNext = this.hasNextWindow();
         if (this.isCurrentWindowSeekable() && !this.isCurrentWindowDynamic()) {
            if (hasNext) {
               this.seekToNeighbor(7);
            } else {
               this.commitPending();
            }
         } else {
            if (hasNext) {
               // Otherwise a next window is taken only while the position is at or below
               // seekThreshold; past it, or with no next window, the current window restarts at 0,
               // so with threshold 3000 position 2000 moves on and 5000 restarts.
               long position = player.getCurrentPosition();
               player.checkThread();
               if (position <= player.seekThreshold) {
                  this.seekToNeighbor(7);
                  return;
               }
            }

            this.seekToWindow(7, 0L);
         }
      } else {
         this.commitPending();
      }
   }

   @Override
   public void play() {
      ((PlayerImpl)this).setPlayWhenReady(true);
   }

   public void seekToNeighbor(int command) {
      // Forward counterpart of seekToPreviousWindow using getNextIndex: -1 runs commitPending, the
      // same index repeats the current item, any other index seeks there.
      PlayerImpl player = (PlayerImpl)this;
      PlaybackTimeline timeline = player.getTimeline();
      int index = -1;
      if (!timeline.isEmpty()) {
         int current = player.getCurrentIndex();
         player.checkThread();
         int repeatMode = player.repeatMode;
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         player.checkThread();
         index = timeline.getNextIndex(current, repeatMode, player.shuffleEnabled);
      }

      if (index == -1) {
         this.commitPending();
      } else if (index == player.getCurrentIndex()) {
         this.seekInternal(player.getCurrentIndex(), -9223372036854775807L, true);
      } else {
         this.seekInternal(index, -9223372036854775807L, false);
      }
   }

   public abstract void seekInternal(int index, long positionMs, boolean repeatCurrent);

   @Override
   public boolean isCommandAvailable(int command) {
      PlayerImpl player = (PlayerImpl)this;
      // The thread check runs before availableCommands is read.
      player.checkThread();
      return player.availableCommands.contains(command);
   }

   public void seekToOffset(int command, long offsetMs) {
      PlayerImpl player = (PlayerImpl)this;
      // The target is capped at the duration when one is known and never goes below 0: position
      // 5000 with offset -10000 seeks to 0, and 58000 plus 10000 with duration 60000 seeks to
      // 60000.
      long target = player.getCurrentPosition() + offsetMs;
      long duration = player.getDuration();
      long clamped = target;
      if (duration != -9223372036854775807L) {
         clamped = Math.min(target, duration);
      }

      this.seekToWindow(command, Math.max(clamped, 0L));
   }

   /**
    * Set once by every constructor; its run-time type decides which methods can be used, since
    * casting it to Style, Window2, IntKeyMap, SessionHolder, AnnotationSet or ValueType fails with
    * ClassCastException for any other non-null value.
    */
   public final Object wrapped;

   public abstract void setState(Object state);

   public abstract void setListener(Listener listener);

   public BasePlayer setDuration(long duration) {
      // Negative durations throw IllegalArgumentException and leave the Style unchanged; 0 is
      // accepted.
      if (duration >= 0L) {
         ((Style)this.wrapped).duration = duration;
         return this.getBuilder();
      } else {
         throw new IllegalArgumentException(io.intercom.android.sdk.helpcenter.articles.b_2.j(duration, "Given a negative duration: "));
      }
   }

   public BasePlayer setAlpha(float alpha) {
      // Alpha is clamped to [0, 1] and scaled to 0..255 for the top byte of highlightColor,
      // keeping its low 24 bits; 2.0 becomes 255 and -1 becomes 0.
      float scaled = Math.min(1.0F, Math.max(0.0F, alpha)) * 255.0F;
      int highlightColor = ((Style)this.wrapped).highlightColor;
      ((Style)this.wrapped).highlightColor = (int)scaled << 24 | highlightColor & 16777215;
      return this.getBuilder();
   }

   public BasePlayer setIntensity(float intensity) {
      // Any non-negative intensity is stored, including values above 1, which computeGradientStops
      // caps through its min calls.
      if (intensity >= 0.0F) {
         ((Style)this.wrapped).intensity = intensity;
         return this.getBuilder();
      } else {
         throw new IllegalArgumentException("Given invalid intensity value: ".concat(String.valueOf(intensity)));
      }
   }

   public BasePlayer setRepeatDelay(long repeatDelay) {
      // Same non-negative rule as setDuration.
      if (repeatDelay >= 0L) {
         ((Style)this.wrapped).repeatDelay = repeatDelay;
         return this.getBuilder();
      } else {
         throw new IllegalArgumentException(io.intercom.android.sdk.helpcenter.articles.b_2.j(repeatDelay, "Given a negative repeat delay: "));
      }
   }
}
