/*
 * Answers Flutter method-channel calls in one of two roles, picked by kind. With kind 0 it drives
 * the flag client held in ClientHolder. "initialize" builds or reuses a client per API key,
 * "start" and "fetch" load variants, "variant" resolves one flag key, and "clear" wipes stored
 * variants and the user. "variant" and "fetch" need an earlier "initialize"; without a client they
 * reply null, and "fetch" also resets the holder. Any other kind reads or removes keys in the
 * activity's private "Preferences" store.
 */
package app.amplitude

import android.app.Application
import android.content.Context
import app.enums.EnumUtil
import app.experiment.ClientRegistry
import app.experiment.ConfigDefaults
import app.experiment.FetchTask
import app.experiment.FlagClient
import app.experiment.FlagConfig
import app.experiment.VariantResult
import app.holder.ClientHolder
import app.logs.DefaultLogger
import app.plugin.PluginSupport
import app.providers.ApplicationProvider
import app.settings.LoggerConfig
import app.sources.ContextSource
import app.storage.StorageUtil
import app.tracking.ExposureEvent
import com.qconcursos.qcx.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

// Kind 0 serves the experiment channel; any other kind serves the stored preferences.
class AmplitudeMethodHandler(val activity: MainActivity, val kind: Int) :
    MethodChannel.MethodCallHandler {
    /**
     * Dispatches on kind first and then on the method name; on kind 0 a null method name reaches
     * the same INVALID_METHOD error as an unknown name.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (this.kind) {
            0 -> {
                val method = call.method
                if (method != null) {
                    when (method) {
                        "all_variants" -> {
                            // Both the work and the reply are handed to PluginSupport.allVariants.
                            PluginSupport.allVariants(result)
                            return
                        }

                        "clear" -> {
                            val client = ClientHolder.client
                            if (client != null) {
                                // Entries are cleared and saved while the storage lock is held,
                                // the same lock the variant lookup takes for its snapshot, so a
                                // lookup sees either all old entries or none.
                                synchronized(client.storage) {
                                    client.storage.entries.clear()
                                    StorageUtil.save(client.storage)
                                }
                            }
                            // The user is dropped even when no client exists, so a later fetch
                            // keeps the client's own user unless applyUser sets a new one.
                            ClientHolder.user = null
                            result.success(null)
                            return
                        }

                        "fetch" -> {
                            // Arguments are applied before the client check, so they take effect
                            // even when no client exists yet.
                            PluginSupport.applyUser(call.arguments)
                            val client = ClientHolder.client
                            if (client != null) {
                                // A null held user keeps the client's current user rather than
                                // clearing it.
                                client.user = ClientHolder.user ?: client.user
                                val task = FetchTask(client, 0)
                                // The fetch runs on the client's executor, not on this thread; the
                                // call is replied when it ends (see PluginSupport.replyWhenFetched).
                                PluginSupport.replyWhenFetched(client, task, result)
                                return
                            }
                            // Without a client the holder is reset to null and the call still
                            // succeeds with null.
                            ClientHolder.client = null
                            result.success(null)
                            return
                        }

                        "start" -> {
                            // The arguments and the reply are passed to PluginSupport.start.
                            PluginSupport.start(call.arguments, result)
                            return
                        }

                        "variant" -> {
                            // The key must be a String under "flag_key" in a map argument; a
                            // non-map argument, a missing key or a non-String value all end in the
                            // "Invalid flag key" error.
                            val flagKey = (call.arguments as? HashMap<*, *>)?.get("flag_key") as? String
                            if (flagKey != null) {
                                val client = ClientHolder.client
                                if (client != null) {
                                    // The source mode decides the order in which variant sources are consulted.
                                    val mode = EnumUtil.ordinal(client.config.source)
                                    var outcome: VariantResult
                                    // Mode 0 checks storage first, then initialVariants (source
                                    // 4), then the fallback (source 6); mode 1 checks
                                    // initialVariants first (source 2), then storage, then the
                                    // fallback; any other ordinal throws
                                    // NoWhenBranchMatchedException.
                                    if (mode != 0) {
                                        if (mode != 1) {
                                            throw NoWhenBranchMatchedException()
                                        }
                                        // outcome starts empty, so fromDefault stays false until a
                                        // default stored variant is seen.
                                        outcome = VariantResult()
                                        val initial = client.config.initialVariants.get(flagKey)
                                        if (initial != null) {
                                            // In mode 1 a configured initial variant wins
                                            // outright, with fromDefault false and storage never
                                            // read.
                                            outcome = VariantResult(initial, 2, false)
                                        } else {
                                            val stored = synchronized(client.storage) {
                                                client.storage.snapshot().get(flagKey)
                                            }
                                            // A stored variant is usable only if its metadata
                                            // lacks default=true; a missing or non-Boolean
                                            // "default" entry counts as not default.
                                            val isDefault = stored?.metadata?.get("default") as? Boolean
                                            if (stored != null && isDefault != true) {
                                                outcome = VariantResult(stored, 1, false)
                                            } else {
                                                // A default stored variant is kept with fromDefault
                                                // true, but a non-empty fallback replaces it and
                                                // keeps that flag; e.g. a default stored variant
                                                // plus a non-empty fallback gives source 6 with
                                                // fromDefault true, and an empty fallback leaves
                                                // source 1 with fromDefault true.
                                                if (isDefault == true) {
                                                    outcome = VariantResult(stored, 1, true)
                                                }
                                                val fallback = client.config.fallbackVariant
                                                if (!fallback.isEmpty()) {
                                                    outcome = VariantResult(fallback, 6, outcome.fromDefault)
                                                }
                                            }
                                        }
                                    } else {
                                        outcome = VariantResult()
                                        val stored = synchronized(client.storage) {
                                            client.storage.snapshot().get(flagKey)
                                        }
                                        val isDefault = stored?.metadata?.get("default") as? Boolean
                                        if (stored != null && isDefault != true) {
                                            outcome = VariantResult(stored, 1, false)
                                        } else {
                                            if (isDefault == true) {
                                                outcome = VariantResult(stored, 1, true)
                                            }
                                            // Here initialVariants is checked only after storage
                                            // fails, and when present it blocks the fallback even
                                            // if a default stored variant was found.
                                            val initial = client.config.initialVariants.get(flagKey)
                                            if (initial != null) {
                                                outcome = VariantResult(initial, 4, outcome.fromDefault)
                                            } else {
                                                val fallback = client.config.fallbackVariant
                                                if (!fallback.isEmpty()) {
                                                    outcome = VariantResult(fallback, 6, outcome.fromDefault)
                                                }
                                            }
                                        }
                                    }
                                    // The cached definition is looked up under the cache lock;
                                    // without one, the outcome from storage and config stands.
                                    val definition = synchronized(client.cache) {
                                        client.cache.find(flagKey)
                                    }
                                    if (definition != null) {
                                        // Local evaluation replaces the earlier outcome when the
                                        // definition is marked evaluationMode "local" or when
                                        // nothing so far gave a non-empty variant; e.g. a remote
                                        // flag already found in storage skips this block, while a
                                        // local flag is evaluated even if storage had a value.
                                        if (definition.metadata?.get("evaluationMode") == "local"
                                            || outcome.variant.isEmpty()
                                        ) {
                                            outcome = VariantResult()
                                            // Only the definition's dependencies are evaluated,
                                            // and flagKey's entry is picked from the returned map;
                                            // outcome is reset first, so fromDefault restarts at
                                            // false.
                                            val evaluated = client.evaluate(definition.dependencies.toSet())
                                                .get(flagKey)
                                            val isDefault = evaluated?.metadata?.get("default") as? Boolean
                                            // A non-default evaluated variant gets source 7; a
                                            // default or missing one falls through to
                                            // initialVariants (source 4) and then the fallback
                                            // (source 6), in the same order as mode 0.
                                            if (evaluated != null && isDefault != true) {
                                                outcome = VariantResult(evaluated, 7, false)
                                            } else {
                                                if (isDefault == true) {
                                                    outcome = VariantResult(evaluated, 7, true)
                                                }
                                                val initial = client.config.initialVariants.get(flagKey)
                                                if (initial != null) {
                                                    outcome = VariantResult(initial, 4, outcome.fromDefault)
                                                } else {
                                                    val fallback = client.config.fallbackVariant
                                                    if (!fallback.isEmpty()) {
                                                        outcome = VariantResult(fallback, 6, outcome.fromDefault)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Exposure handling only runs when tracking is enabled;
                                    // sources 0, 4, 5 and 6 are fallback sources.
                                    if (client.config.trackExposure) {
                                        val variant = outcome.variant
                                        val source = outcome.source
                                        ExposureEvent(client.currentUser(), flagKey, variant, source)
                                        if (source != 5 && source != 6 && source != 4) {
                                            val expKey = variant.expKey
                                        }
                                        val fallbackSource = source == 0 || source == 5 || source == 6 || source == 4
                                        // outcome is not reassigned anywhere in the tracking
                                        // block, so the reply below is the same with tracking on
                                        // or off.
                                        if (!fallbackSource || outcome.fromDefault) {
                                            val value = variant.value
                                            val metadata = variant.metadata
                                            if (!fallbackSource) {
                                                val isDefault = metadata?.get("default") as? Boolean
                                                if (isDefault != true) {
                                                    val expKey = variant.expKey
                                                }
                                            }
                                        }
                                    }
                                    // The variant is sent as the map built by PluginSupport.toMap;
                                    // a null variant or a missing client replies null rather than
                                    // an error.
                                    val variant = outcome.variant
                                    if (variant != null) {
                                        result.success(PluginSupport.toMap(variant))
                                        return
                                    }
                                }
                                result.success(null)
                                return
                            }
                            result.error("Error", "Invalid flag key", null)
                            return
                        }

                        "initialize" -> {
                            // The API key is read the same way as the flag key, from a String
                            // under "api_key" in a map argument.
                            val apiKey = (call.arguments as? HashMap<*, *>)?.get("api_key") as? String
                            if (apiKey != null) {
                                // An Application is required because the provider and the
                                // ContextSource are both built from it.
                                val application = activity.applicationContext as? Application
                                if (application != null) {
                                    // The config is built on every call but is used only when no
                                    // client exists yet for this key.
                                    val config = FlagConfig(
                                        ConfigDefaults.DEFAULT, emptyMap(), 1, "https://api.lab.amplitude.com/",
                                        "https://flag.lab.amplitude.com/", 1, 10000L, true, true, true,
                                        300000L, true, null
                                    )
                                    // Clients are shared per API key through
                                    // ClientRegistry.instances, and the lock stops two concurrent
                                    // calls from both creating one; a repeat call with the same
                                    // key reuses the first client.
                                    val instances = ClientRegistry.instances
                                    val client = synchronized(instances) {
                                        // For example, key "abc" is stored under
                                        // "$default_instance.abc".
                                        val instanceName = "\$default_instance." + apiKey
                                        var existing = instances.get(instanceName)
                                        if (existing == null) {
                                            // The global logger is replaced only when a new client
                                            // is created.
                                            LoggerConfig.logger = DefaultLogger(2)
                                            // The builder gets the ApplicationProvider before
                                            // build, so the client is created with a config that
                                            // carries it.
                                            val builder = config.newBuilder()
                                            builder.provider = ApplicationProvider(application)
                                            val built = builder.build()
                                            existing = FlagClient(
                                                apiKey, built, ClientRegistry.httpClient,
                                                ContextSource(19, application), ClientRegistry.executor
                                            )
                                            instances.put(instanceName, existing)
                                        }
                                        existing
                                    }
                                    // After a successful initialize the holder points at the
                                    // client for the latest key, replacing any earlier one.
                                    ClientHolder.client = client
                                    result.success(null)
                                    return
                                }
                                result.error("Error", "Invalid application context", null)
                                return
                            }
                            result.error("Error", "Invalid api key", null)
                            return
                        }

                        else -> {
                        }
                    }
                }
                // Reached for a null or unrecognised method name.
                result.error("INVALID_METHOD", "Invalid method: " + call.method, null)
                return
            }

            else -> {
                val method = call.method
                if (method != null) {
                    val arguments = call.arguments
                    when (method) {
                        "getInt" -> {
                            // The argument is the preference key; a non-String key throws
                            // ClassCastException inside the try and is reported through
                            // result.error.
                            val key = arguments!!
                            try {
                                val name = key as String
                                // getInt, getBool, getString and remove all open the same private
                                // store named "Preferences".
                                val sharedPreferences = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                // The contains check makes a missing key reply null instead of
                                // getInt's default of 0.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    result.success(sharedPreferences.getInt(name, 0))
                                } else {
                                    result.success(null)
                                }
                            } catch (e: Exception) {
                                // The error code is the cause's string form, which is "null" when
                                // the exception has no cause; the stack trace goes in the details.
                                result.error(e.cause.toString(), e.message, e.stackTrace)
                            }
                        }

                        "remove" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                // Removing a key that is absent skips the editor but still replies
                                // success.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    val editor = sharedPreferences.edit()
                                    if (editor != null) {
                                        // apply writes asynchronously, so the reply can arrive
                                        // before the removal reaches disk.
                                        editor.remove(name)?.apply()
                                    }
                                }
                                result.success(null)
                            } catch (e: Exception) {
                                result.error(e.cause.toString(), e.message, e.stackTrace)
                            }
                        }

                        "getBool" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                // As with getInt, an absent key replies null, so the false default
                                // never reaches the caller.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    result.success(sharedPreferences.getBoolean(name, false))
                                } else {
                                    result.success(null)
                                }
                            } catch (e: Exception) {
                                result.error(e.cause.toString(), e.message, e.stackTrace)
                            }
                        }

                        "getString" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                                // No contains check is needed, because getString with a null
                                // default already gives null for an absent key; a key holding a
                                // non-String value throws ClassCastException, which is reported as
                                // an error.
                                result.success(sharedPreferences?.getString(name, null))
                            } catch (e: Exception) {
                                result.error(e.cause.toString(), e.message, e.stackTrace)
                            }
                        }

                        else -> {
                        }
                    }
                }
                return
            }
        }
    }
}
