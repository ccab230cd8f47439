/*
 * Coordinates one exchange over a connection: it opens request and response bodies through the
 * codec, turns the connection into a long-lived stream, schedules cancelable retry timeouts and
 * records I/O failures against the connection. Four constructors fill the untyped fields with
 * different objects, and each method casts them back to what one constructor stores, so an
 * instance supports only the methods that match how it was built. The pending field may hold the
 * codec's connection, a scheduled future or a delegate holder, and the ConfigHolder overrides
 * forward to that delegate when it is present. Failures from reading headers or opening bodies
 * pass through trackFailure before being rethrown.
 */
package app.exchange

import media.WebViewClientWrapper
import clock.RequestParcel
import http2.RouteException
import http2.StreamResetException
import chain.Chain
import player.AppMeasurementImpl
import player.ConfigHolder
import player.RequestConfig
import app.draw.Thunk
import app.work.RetryRunnable
import app.work.WorkConfig
import stream.Streams
import http.InterceptorCallback
import http.Request
import http.Response
import http.ResponseBuilder
import connection.Call
import connection.Connection
import connection.RequestBodyWrapper
import connection.SourceWrapper
import connection.Stream
import finder.ExchangeFinder
import codec.ExchangeCodec

import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExchangeHandler : ConfigHolder {
    /**
     * When true, getTimeout asks the call instead of pending, and isDuplex reports false.
     */
    var direct: Boolean = false
    val call: Any
    var finder: Any? = null
    var codec: Any? = null
    var pending: Any? = null
    var canceled: Boolean = false

    constructor(config: WorkConfig, executorService: ScheduledThreadPoolExecutor) {
        this.call = config
        this.finder = executorService
        // This constructor has no codec, so a fresh object serves only as the lock that
        // scheduleTimeout and cancel share.
        this.codec = Object()
    }

    constructor(call: Call, finder: ExchangeFinder, codec: ExchangeCodec) {
        this.call = call
        this.finder = finder
        this.codec = codec
        this.pending = codec.getConnection()
    }

    constructor(config: RequestConfig, parcel: RequestParcel) {
        this.finder = config
        this.call = AppMeasurementImpl(parcel)
        direct = true
    }

    constructor(chain: Chain) {
        direct = true
        canceled = false
        this.call = chain
    }

    override fun getResponse(): WebViewClientWrapper {
        // A delegate in pending takes precedence, and only without one does the call's response
        // answer.
        val holder = pending as ConfigHolder?
        return if (holder != null) holder.getResponse() else (call as AppMeasurementImpl).response as WebViewClientWrapper
    }

    fun scheduleTimeout(attempt: Int, delayMillis: Long, task: Thunk) {
        // Replacing pending under the same lock as cancel means cancel always sees the most
        // recently scheduled future; once canceled, nothing more is scheduled.
        synchronized(codec!!) {
            if (canceled) return
            pending = (finder as ScheduledThreadPoolExecutor).schedule(
                RetryRunnable(this, task, attempt, delayMillis),
                delayMillis,
                TimeUnit.MILLISECONDS
            )
        }
    }

    fun finishExchange(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) trackFailure(e)
        val g = call as Call
        // The failure, already recorded above, is still handed to exchangeDone, and its return
        // value is the result.
        return g.exchangeDone(this, requestDone, responseDone, e)
    }

    fun cancel() {
        synchronized(codec!!) {
            if (!canceled) {
                canceled = true
                // cancel(true) may interrupt a retry that is already running, and a second cancel
                // does nothing because canceled is already set.
                val future = pending as ScheduledFuture<*>?
                if (future != null) future.cancel(true)
            }
        }
    }

    fun createRequestBody(request: Request, direct: Boolean): RequestBodyWrapper {
        this.direct = direct
        // This throws if the request has no body, and the length read here goes to both the codec
        // and the wrapper so they agree on the size.
        val body = request.body!!
        val length = body.contentLength()
        val sink = (codec as ExchangeCodec).createRequestBody(request, length)
        return RequestBodyWrapper(this, sink, length)
    }

    fun newStream(): Stream {
        val g = call as Call
        // check throws IllegalStateException if the call has already executed, so a call yields at
        // most one stream.
        check(!g.executed)
        g.executed = true
        // The call's timeout stops here, so it never ends the long-lived stream.
        g.timeout.exit()
        val connection = (codec as ExchangeCodec).getConnection()
        val socket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        // Zero disables the socket read timeout, so reads on the stream wait with no time limit.
        socket.setSoTimeout(0)
        connection.onStreamOpened()
        return Stream(source, sink, this)
    }

    fun openResponseBody(response: Response): InterceptorCallback {
        val c = codec as ExchangeCodec
        try {
            val contentType = Response.header("Content-Type", response)
            val length = c.responseContentLength(response)
            val source = c.openResponseBodySource(response)
            val wrapper = SourceWrapper(this, source, length)
            return InterceptorCallback(contentType, length, Streams.buffer(wrapper), 1)
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val builder = (codec as ExchangeCodec).readResponseHeaders(expectContinue)
            // A null builder is returned unchanged, and any other builder is tied to this
            // exchange.
            builder?.exchange = this
            return builder
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun trackFailure(e: IOException) {
        // Any failure marks the handler canceled, so later scheduleTimeout calls schedule nothing.
        canceled = true
        (finder as ExchangeFinder).trackFailure(e)
        val connection = (codec as ExchangeCodec).getConnection()
        val g = call as Call
        // The counters change only while the connection's monitor is held.
        synchronized(connection) {
            if (e is StreamResetException) {
                when (e.errorCode) {
                    8 -> {
                        // The first refused stream is tolerated: the count goes from 0 to 1 with
                        // no effect, and only at 2 does the connection stop taking new exchanges.
                        connection.refusedStreamCount++
                        if (connection.refusedStreamCount > 1) {
                            connection.noNewExchanges = true
                            connection.routeFailureCount++
                        }
                    }
                    9 -> {
                        // For this code, the connection is condemned only when the call cannot be
                        // retried.
                        if (!g.retryable) {
                            connection.noNewExchanges = true
                            connection.routeFailureCount++
                        }
                    }
                    else -> {
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                }
            } else if (connection.http2Connection != null && e !is RouteException) {
                return
            } else {
                connection.noNewExchanges = true
                // The route is reported and counted as failed only when allocationLimit is zero;
                // otherwise only new exchanges are blocked.
                if (connection.allocationLimit == 0) {
                    Connection.trackFailure(g.keepAlive, connection.route, e)
                    connection.routeFailureCount++
                }
            }
        }
    }

    override fun getTimeout(): Long {
        return if (direct)
            (call as AppMeasurementImpl).getTimeout()
        else
            (pending as ConfigHolder).getTimeout()
    }

    override fun writeRequest(request: WebViewClientWrapper?) {
        val holder = pending as ConfigHolder?
        val q = if (holder != null) {
            holder.writeRequest(request)
            (pending as ConfigHolder?)!!.getResponse()
        } else request
        (call as AppMeasurementImpl).writeRequest(q)
    }

    override fun isDuplex(): Boolean {
        return if (direct)
            false
        else
            (pending as ConfigHolder?)!!.isDuplex()
    }
}
