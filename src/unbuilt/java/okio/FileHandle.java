/*
 * Wraps a RandomAccessFile with a closed flag and a count of open streams, both guarded by one
 * ReentrantLock. size() and c() check the flag under the lock and throw IllegalStateException once
 * the handle is closed; c() also raises the stream count and returns a Je.o tied to this handle
 * and a file offset. close() marks the handle closed but closes the file only when no streams are
 * counted. Calls on the file itself are serialised on this object's monitor, which is separate
 * from the lock.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable, AutoCloseable {
    public final RandomAccessFile N;

    /**
     * Guards closed and openStreamCount; file access uses the object monitor instead.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public boolean closed;
    /**
     * Raised by c() for each stream handed out; while it is nonzero, close() leaves the file open.
     */
    public int openStreamCount;

    public FileHandle(RandomAccessFile file) {
        this.N = file;
    }

    public final long size() throws IOException {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        } finally {
            reentrantLock.unlock();
        }
        // The length is read after the lock is released, under the same monitor that close() uses
        // for the file.
        synchronized (this) {
            return this.N.length();
        }
    }

    public final Je.o c(long fileOffset) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // The count is raised before the lock is released, so a close() that runs before the
            // stream is built still sees a nonzero count and keeps the file open.
            this.openStreamCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new Je.o(this, fileOffset);
    }

    @Override
    public final void close() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A second close() does nothing, even if streams have since finished.
            if (this.closed) {
                return;
            }
            this.closed = true;
            // The file stays open while streams opened from it are still open.
            if (this.openStreamCount != 0) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The file is closed outside the lock but under the monitor, so it cannot overlap a length
        // read in size().
        try {
            synchronized (this) {
                this.N.close();
            }
        } catch (IOException e) {
            // close() declares no checked exceptions, so an IOException from the file is thrown on
            // unchecked.
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception itself is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
