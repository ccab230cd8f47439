/*
 * Sets a shared offline flag from the device's current network state, as a coroutine body that
 * takes a scope. invoke builds a fresh instance through create with the same state and
 * environment, then runs invokeSuspend once with a success result. invokeSuspend checks the
 * permission and the active network, decides whether the device is offline and writes that to the
 * status held by the shared state. It never suspends and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.support.v4.media.session.m_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import state.SharedState

class ConnectivityCheck(
    private val state: SharedState,
    private val environment: m_2,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each coroutine start gets its own instance; value is ignored and only completion is carried
     * over.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit?> = ConnectivityCheck(state, environment, completion as Continuation<Any?>)

    override
    fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>,
    ): Any? = (create(p1, p2) as ConnectivityCheck).invokeSuspend(Result.success(Unit))

    override
    fun invokeSuspend(result: Result<Any?>): Any? {
        // status is read before the check, so the result goes to whatever status object the shared
        // state holds at that moment.
        val status = state.status
        val logger = environment.M as Logger
        val ctx = environment.L as Context
        // Offline only when the check can be made and no Wi-Fi or cellular transport is active;
        // a missing permission, an unexpected service or an error counts as connected.
        val noConnectivity = ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
            try {
                val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE)
                if (connectivityManager is ConnectivityManager) {
                    val network = connectivityManager.getActiveNetwork()
                    // capabilities is null when there is no active network or the manager returns
                    // none for it; the elvis default below then counts that case as offline.
                    val capabilities = network?.let(connectivityManager::getNetworkCapabilities)
                    network == null || (
                        capabilities?.let {
                            // Example: a network with only an Ethernet transport has neither Wi-Fi
                            // nor cellular, so it is treated as offline.
                            !it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        } ?: true
                    )
                } else {
                    logger.warn("Service is not an instance of ConnectivityManager. Offline mode is not supported")
                    false
                }
            } catch (err: Throwable) {
                logger.error("Error checking network connectivity: ${err.message}")
                logger.error(err.stackTraceToString())
                false
            }
        // The flag is overwritten on every run, so a later check clears an earlier offline result.
        status.offline = noConnectivity
        return Unit
    }
}
