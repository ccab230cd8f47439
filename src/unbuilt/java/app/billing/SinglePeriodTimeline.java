/*
 * Describes a timeline of exactly one window and one period, built once from a snapshot of the
 * current player state. The constructor reads the media item, seekability, dynamic and live flags
 * and duration from its arguments, verifying the thread before each direct player query. Every
 * period lookup answers with the single shared PERIOD_UID and index 0, ignoring the requested
 * index.
 */
package app.billing;

public final class SinglePeriodTimeline extends media.Timeline {
  public static final Object PERIOD_UID = new Object();
  public final media.LiveConfiguration liveConfiguration;
  public final media.MediaItem mediaItem;
  public final long durationUs;
  public final boolean seekable;
  public final boolean dynamic;

  public SinglePeriodTimeline(TimelineArgs args) {
    this.mediaItem = args.getCurrentMediaItem();
    args.verifyThread();
    this.seekable = ((playback.ExoPlayerImpl) args.player).isCurrentMediaItemSeekable();
    args.verifyThread();
    this.dynamic = ((playback.ExoPlayerImpl) args.player).isCurrentMediaItemDynamic();
    // A live item gets the UNSET live configuration; a non-live item gets null.
    this.liveConfiguration = args.isCurrentMediaItemLive() ? media.LiveConfiguration.UNSET : null;
    // The millisecond duration is converted once here and reused by both the period and the
    // window.
    this.durationUs = util.TimeUtil.msToUs(args.getDurationMs());
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    // Any uid other than the shared marker, including null, maps to -1.
    return PERIOD_UID.equals(uid) ? 0 : -1;
  }

  @Override
  public media.Period getPeriod(int periodIndex, media.Period period, boolean setIds) {
    Object id = PERIOD_UID;
    period.set(id, id, 0, durationUs, 0L, media.PeriodMetadata.EMPTY, false);
    return period;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    return PERIOD_UID;
  }

  @Override
  public media.Window2 getWindow(
      int windowIndex, media.Window2 window, long defaultPositionProjectionUs) {
    Object tag = PERIOD_UID;
    Object obj = this.mediaItem;
    Object manifest = null;
    Object live = this.liveConfiguration;

    // The first three timing arguments all take Long.MIN_VALUE + 1; the window covers period 0
    // through 0 with zero offsets.
    window.set(tag, (media.MediaItem) obj, manifest,  -9223372036854775807L,
      -9223372036854775807L,
     -9223372036854775807L,
      this.seekable,
      this.dynamic,
      (media.LiveConfiguration) live, 0L,
      this.durationUs,
      0, 0, 0L);
    return window;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }
}
