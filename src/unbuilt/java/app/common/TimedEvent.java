/*
 * Records an event name with the elapsed-realtime clock reading taken at construction; session
 * must be non-null.
 */
package app.common;

import android.os.SystemClock;

import java.util.Objects;

public final class TimedEvent {

    public final String name;

    public final long timestamp;

    public TimedEvent(Session session, String name) {
        Objects.requireNonNull(session);
        this.name = name;
        session.clock().getClass();
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
