/*
 * A thread with two behaviours, chosen by the constructor that built it. With kind 0 it loops:
 * under AsyncTimeout's shared lock it takes a node from ba.b_2.v(), and outside the lock it calls
 * timedOut() on that node. It ends when v() returns AsyncTimeout.head itself, clearing head first.
 * With kind 1 it lowers its own priority and waits on its monitor until interrupted.
 */
package okio;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class WatchdogThread extends Thread {

    /**
     * Set to 0 by the name-only constructor and to 1 by the thread-group constructor; nothing else
     * changes it.
     */
    public final int kind;

    public WatchdogThread(String name) {
        super(name);
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                while (true) {
                    // An InterruptedException from this body is caught and ignored, so an
                    // interrupt does not end the kind 0 loop.
                    try {
                        ReentrantLock lock = AsyncTimeout.lock;
                        lock.lock();
                        AsyncTimeout node;
                        try {
                            node = ba.b_2.v();
                            // Getting the head node back is the only way out of the loop; head is
                            // set to null while the lock is still held.
                            if (node == AsyncTimeout.head) {
                                AsyncTimeout.head = null;
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        // A null node means no callback this round, and the loop asks again.
                        if (node != null) {
                            // The callback runs after the lock is released, so a slow close in
                            // timedOut() does not block other users of the lock.
                            node.timedOut();
                        }
                    } catch (InterruptedException e) {
                    }
                }
            // Kind 0 never reaches this branch, because its loop exits only by returning.
            default:
                // On Android, 19 is the lowest thread priority.
                Process.setThreadPriority(19);
                synchronized (this) {
                    while (true) {
                        try {
                            // Wakeups just loop back into wait(); only an interrupt ends the
                            // thread.
                            wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
        }
    }

    public WatchdogThread(ThreadGroup threadGroup, String name) {
        super(threadGroup, name);
        this.kind = 1;
    }
}
