/*
 * An AsyncTimeout bound to one socket: when the timeout fires, timedOut() closes the socket and
 * logs a close failure instead of throwing it, and newTimeoutException builds the
 * SocketTimeoutException with an optional cause.
 */
package okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {

    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            if (Je.b_2.f(e)) {
                Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
                return;
            }
            throw e;
        } catch (Exception e) {
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, (Throwable) e);
        }
    }

    /**
     * The message is always "timeout"; the given IOException, if any, becomes the cause.
     */
    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the new exception without a cause.
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }
}
