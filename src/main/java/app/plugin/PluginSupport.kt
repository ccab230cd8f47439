package app.plugin

import android.os.Handler
import android.os.Looper
import app.experiment.FetchTask
import app.experiment.FlagClient
import app.experiment.UserData
import app.experiment.VariantData
import app.holder.ClientHolder
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Callable

// The experiment channel's helpers for users, start, and the variants it hands to the Dart side.
object PluginSupport {
    /** A user map (user_id, device_id, user_properties) becomes the held user; other arguments leave it. */
    fun applyUser(arguments: Any?) {
        // A non-map argument returns here, so the held user is kept rather than cleared.
        val map = arguments as? Map<*, *> ?: return
        @Suppress("UNCHECKED_CAST")
        ClientHolder.user = UserData(
            map["user_id"] as? String, map["device_id"] as? String, map["user_properties"] as? Map<String, Any?>
        )
    }

    /** Applies the user, then fetches the flag definitions and the user's variants. */
    fun start(arguments: Any?, result: MethodChannel.Result) {
        applyUser(arguments)
        val client = ClientHolder.client
        if (client != null) {
            // With no held user, the client keeps the user it already has.
            client.user = ClientHolder.user ?: client.user
            // Both fetches run in this order inside one executor task. The client the second one
            // answers becomes the held client, and a throw from either is replied as an error.
            replyWhenFetched(client, Callable { FetchTask(client, 1).call(); FetchTask(client, 0).call() }, result)
            return
        }
        // Without a client, start still succeeds with null and fetches nothing.
        result.success(null)
    }

    /**
     * Runs the fetch on the client's executor, so the calling thread never waits on the network; when it
     * ends, on the main thread, the holder keeps the client the fetch answers (a null one leaves it with
     * none) and the call is replied, or gets the fetch's failure as an error.
     */
    fun replyWhenFetched(client: FlagClient, fetch: Callable<out FlagClient?>, result: MethodChannel.Result) {
        // Replies are posted to the main looper because a MethodChannel.Result is answered on the
        // platform thread.
        val main = Handler(Looper.getMainLooper())
        client.executorService.execute {
            try {
                val fetched = fetch.call()
                main.post { ClientHolder.client = fetched; result.success(null) }
            } catch (e: Exception) {
                main.post { result.error("Error", e.toString(), null) }
            }
        }
    }

    /** Answers every stored variant, by flag key, as maps; null when there is no client. */
    fun allVariants(result: MethodChannel.Result) {
        val client = ClientHolder.client
        // The snapshot is taken under the storage's monitor, so it cannot interleave with other
        // code that locks the same object.
        val variants = if (client == null) null else synchronized(client.storage) { client.storage.snapshot() }
        result.success(variants?.mapValues { toMap(it.value) })
    }

    /** The variant's fields that are set, by name. */
    fun toMap(variant: VariantData): Map<String, Any?> =
        linkedMapOf(
            "key" to variant.key, "value" to variant.value, "payload" to variant.payload,
            "expKey" to variant.expKey, "metadata" to variant.metadata
        ).filterValues { it != null }
}
