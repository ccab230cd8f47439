/*
 * Deferred unit of work that captures a pending task, a time, a flag and the owning EventSink.
 * When run, it asks the sink to prepare the task and then process it with the captured time and
 * flag. Construction fails on a null sink, so that error surfaces where the runnable is created
 * rather than when it runs.
 */
package app.common;

import java.util.Objects;

public final class ScheduledRunnable implements Runnable {
    public final int variant;
    public final PendingTask task;
    public final EventSink owner;
    public final boolean flag;
    public final long time;

    public ScheduledRunnable(EventSink eventSink, PendingTask pendingTask, long j, boolean z, int i) {
        this.variant = i;
        // Every branch of both switches performs the same steps, so any variant value gives the
        // same behaviour.
        switch (i) {
            case 1:
                this.task = pendingTask;
                this.time = j;
                this.flag = z;
                Objects.requireNonNull(eventSink);
                this.owner = eventSink;
                return;
            default:
                this.task = pendingTask;
                this.time = j;
                this.flag = z;
                Objects.requireNonNull(eventSink);
                this.owner = eventSink;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                PendingTask pendingTask = this.task;
                EventSink eventSink = this.owner;
                eventSink.prepareTask(pendingTask);
                eventSink.processTask(pendingTask, this.time, this.flag);
                return;
            default:
                PendingTask pendingTask2 = this.task;
                EventSink eventSink2 = this.owner;
                eventSink2.prepareTask(pendingTask2);
                eventSink2.processTask(pendingTask2, this.time, this.flag);
                return;
        }
    }
}
