package app.amplitude

import android.app.Application
import android.content.Context
import app.enums.EnumUtil
import app.experiment.ClientRegistry
import app.experiment.ConfigDefaults
import app.experiment.FetchTask
import app.experiment.FlagClient
import app.experiment.FlagConfig
import app.experiment.VariantData
import app.experiment.VariantResult
import app.flags.FlagDefinition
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
import java.util.LinkedHashMap

// Kind 0 serves the experiment channel; any other kind serves the stored preferences.
class AmplitudeMethodHandler(val activity: MainActivity, val kind: Int) :
    MethodChannel.MethodCallHandler {
    /**
     * The same instance answers only the branch its kind selects; for kind 0 an unknown or null
     * method name gets INVALID_METHOD.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (this.kind) {
            0 -> {
                val context: Context? = this.activity
                val method = call.method
                if (method != null) {
                    when (method) {
                        "all_variants" -> {
                            PluginSupport.allVariants(result)
                            return
                        }

                        "clear" -> {
                            val client = ClientHolder.client
                            if (client != null) {
                                // Entries are cleared and saved while the storage lock is held, so
                                // no other locked access sees the cleared map before it is saved.
                                synchronized(client.storage) {
                                    (client.storage.entries as LinkedHashMap<*, *>).clear()
                                    StorageUtil.save(client.storage)
                                }
                            }
                            // The stored user is reset even when no client exists.
                            ClientHolder.user = null
                            result.success(null)
                            return
                        }

                        "fetch" -> {
                            PluginSupport.applyUser(call.arguments)
                            val client = ClientHolder.client
                            val fetched: FlagClient?
                            if (client != null) {
                                val user = ClientHolder.user
                                // The held user replaces the client's user only when it is not
                                // null.
                                client.user = if (user == null) client.user else user
                                val task = FetchTask(client, 0)
                                // The fetch runs on the client's executor, not on this thread; the
                                // call is replied when it ends (see PluginSupport.replyWhenFetched).
                                PluginSupport.replyWhenFetched(client, task, result)
                                return
                            } else {
                                fetched = null
                            }
                            ClientHolder.client = fetched
                            result.success(null)
                            return
                        }

                        "start" -> {
                            PluginSupport.start(call.arguments, result)
                            return
                        }

                        "variant" -> {
                            val args = call.arguments
                            // Only a HashMap argument with a String flag_key is accepted; anything
                            // else is answered with an Invalid flag key error.
                            val map: Map<*, *>? = if (args is HashMap<*, *>) args else null
                            val keyValue: Any? = if (map != null) map.get("flag_key") else null
                            val flagKey: String? = if (keyValue is String) keyValue else null
                            if (flagKey != null) {
                                val client = ClientHolder.client
                                if (client != null) {
                                    // The source mode decides the order in which variant sources are consulted.
                                    val mode = EnumUtil.ordinal(client.config.source)
                                    val defaultFlag = false
                                    var standardSource = 1
                                    var outcome: VariantResult
                                    if (mode != 0) {
                                        if (mode != 1) {
                                            throw NoWhenBranchMatchedException()
                                        }
                                        outcome = VariantResult()
                                        val initial = client.config.initialVariants.get(flagKey) as VariantData?
                                        if (initial != null) {
                                            outcome = VariantResult(initial, 2, false)
                                        } else {
                                            val stored = synchronized(client.storage) {
                                                client.storage.snapshot().get(flagKey) as VariantData?
                                            }
                                            val defaultValue: Any? = stored?.metadata?.get("default")
                                            val isDefault: Boolean? = if (defaultValue is Boolean) defaultValue else null
                                            // A stored variant whose metadata says default is true
                                            // is not taken as final: it is kept with fromDefault
                                            // set, but later sources can still replace it.
                                            if (stored != null && isDefault != true) {
                                                outcome = VariantResult(stored, 1, false)
                                            } else {
                                                if (isDefault == true) {
                                                    outcome = VariantResult(stored, 1, true)
                                                }
                                                val fallback = client.config.fallbackVariant
                                                val fallbackResult = VariantResult(fallback, 6, outcome.fromDefault)
                                                // An empty fallback leaves the earlier outcome in
                                                // place.
                                                if (!fallback.isEmpty()) {
                                                    outcome = fallbackResult
                                                }
                                            }
                                        }
                                    } else {
                                        outcome = VariantResult()
                                        val stored = synchronized(client.storage) {
                                            client.storage.snapshot().get(flagKey) as VariantData?
                                        }
                                        val defaultValue: Any? = stored?.metadata?.get("default")
                                        val isDefault: Boolean? = if (defaultValue is Boolean) defaultValue else null
                                        if (stored != null && isDefault != true) {
                                            outcome = VariantResult(stored, 1, false)
                                        } else {
                                            if (isDefault == true) {
                                                outcome = VariantResult(stored, 1, true)
                                            }
                                            val initial = client.config.initialVariants.get(flagKey) as VariantData?
                                            if (initial != null) {
                                                outcome = VariantResult(initial, 4, outcome.fromDefault)
                                            } else {
                                                val fallback = client.config.fallbackVariant
                                                val fallbackResult = VariantResult(fallback, 6, outcome.fromDefault)
                                                if (!fallback.isEmpty()) {
                                                    outcome = fallbackResult
                                                }
                                            }
                                        }
                                    }
                                    val definition = synchronized(client.cache) {
                                        client.cache.find(flagKey) as FlagDefinition?
                                    }
                                    // A cached definition forces a fresh evaluation when it is
                                    // marked local or when no variant has been resolved so far.
                                    if (definition != null) {
                                        val metadata = definition.metadata
                                        if ((if (metadata != null) metadata.get("evaluationMode") else null) == "local"
                                            || outcome.variant.isEmpty()
                                        ) {
                                            outcome = VariantResult()
                                            // Evaluation uses the definition's dependencies as a
                                            // set, and the result for this key is labelled with
                                            // source 7.
                                            val evaluated = client.evaluate(definition.dependencies.toSet())
                                                .get(flagKey) as VariantData?
                                            val defaultValue: Any? = evaluated?.metadata?.get("default")
                                            val isDefault: Boolean? = if (defaultValue is Boolean) defaultValue else null
                                            if (evaluated != null && isDefault != true) {
                                                outcome = VariantResult(evaluated, 7, false)
                                            } else {
                                                if (isDefault == true) {
                                                    outcome = VariantResult(evaluated, 7, true)
                                                }
                                                val fromDefault = outcome.fromDefault
                                                val config = client.config
                                                val initial = config.initialVariants.get(flagKey) as VariantData?
                                                if (initial != null) {
                                                    outcome = VariantResult(initial, 4, fromDefault)
                                                } else {
                                                    val fallback = config.fallbackVariant
                                                    val fallbackResult = VariantResult(fallback, 6, fromDefault)
                                                    if (!fallback.isEmpty()) {
                                                        outcome = fallbackResult
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Exposure handling only runs when tracking is enabled;
                                    // sources 0, 4, 5 and 6 keep standardSource at 1.
                                    if (client.config.trackExposure) {
                                        val variant = outcome.variant
                                        val source = outcome.source
                                        val user = client.currentUser()
                                        ExposureEvent(user, flagKey, variant, source)
                                        if ((if (source != 5 && source != 6 && source != 4) 0 else 1) == 0) {
                                            val expKey = variant.expKey
                                        }
                                        val resultSource = outcome.source
                                        if (resultSource != 0 && resultSource != 5 && resultSource != 6 && resultSource != 4) {
                                            standardSource = 0
                                        }
                                        if (standardSource == 0 || outcome.fromDefault) {
                                            val resolved = outcome.variant
                                            val value = resolved.value
                                            val metadata = resolved.metadata
                                            if (standardSource == 0) {
                                                val defaultValue: Any? = if (metadata != null) metadata.get("default") else null
                                                val isDefault: Boolean? = if (defaultValue is Boolean) defaultValue else null
                                                if (if (isDefault != null) !isDefault else !defaultFlag) {
                                                    val expKey = outcome.variant.expKey
                                                }
                                            }
                                        }
                                    }
                                    val variant = outcome.variant
                                    // A resolved variant is sent as a map; otherwise the reply
                                    // succeeds with null, and the reply is sent only once.
                                    if (variant != null) {
                                        val variantMap = PluginSupport.toMap(variant)
                                        result.success(variantMap)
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
                            val args = call.arguments
                            val map: Map<*, *>? = if (args is HashMap<*, *>) args else null
                            val keyValue: Any? = if (map != null) map.get("api_key") else null
                            val apiKey: String? = if (keyValue is String) keyValue else null
                            if (apiKey != null) {
                                val applicationContext = if (context != null) context.applicationContext else null
                                val application = if (applicationContext is Application) applicationContext else null
                                if (application != null) {
                                    // The last argument fixes the configuration values that every
                                    // client built below starts from.
                                    val config = FlagConfig(
                                        ConfigDefaults.DEFAULT, emptyMap(), 1, "https://api.lab.amplitude.com/",
                                        "https://flag.lab.amplitude.com/", 1, 10000L, true, true, true,
                                        300000L, true, null
                                    )
                                    val instances = ClientRegistry.instances
                                    // The registry lock makes one client per api key, so repeated
                                    // initialize calls reuse that client and never build a second.
                                    val client = synchronized(instances) {
                                        // The instance name is the default prefix joined to the
                                        // api key, for example "$default_instance." followed by
                                        // "abc" for key "abc".
                                        val instanceName = "\$default_instance." + apiKey
                                        var existing = instances.get(instanceName) as FlagClient?
                                        if (existing == null) {
                                            // The logger is replaced only when a new client is
                                            // built.
                                            LoggerConfig.logger = DefaultLogger(2)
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
                // Known methods return early, so this line runs only for unknown methods or a null
                // method name.
                val message = "Invalid method: " + call.method
                result.error("INVALID_METHOD", message, null)
                return
            }

            else -> {
                // A null or unknown method sends no reply at all in this branch.
                val method = call.method
                if (method != null) {
                    val context: Context = this.activity
                    val arguments = call.arguments
                    when (method) {
                        "getInt" -> {
                            // A null argument throws before the try block, so the caller gets no
                            // error reply.
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = context.getSharedPreferences("Preferences", 0)
                                // A missing key replies null rather than the default 0.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    val sharedPreferences1 = context.getSharedPreferences("Preferences", 0)
                                    val value: Any? = if (sharedPreferences1 != null)
                                        Integer.valueOf(sharedPreferences1.getInt(name, 0)) else null
                                    result.success(value)
                                } else {
                                    result.success(null)
                                }
                            } catch (e: Exception) {
                                // With no cause this yields the text "null" as the error code.
                                val cause = e.cause.toString()
                                val message = e.message
                                val stackTrace = e.stackTrace
                                result.error(cause, message, stackTrace)
                            }
                        }

                        "remove" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = context.getSharedPreferences("Preferences", 0)
                                // Removing a missing key still succeeds; apply writes in the
                                // background.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    val editor = sharedPreferences.edit()
                                    if (editor != null) {
                                        val editor1 = editor.remove(name)
                                        if (editor1 != null) {
                                            editor1.apply()
                                        }
                                    }
                                }
                                result.success(null)
                            } catch (e: Exception) {
                                val cause = e.cause.toString()
                                val message = e.message
                                val stackTrace = e.stackTrace
                                result.error(cause, message, stackTrace)
                            }
                        }

                        "getBool" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = context.getSharedPreferences("Preferences", 0)
                                // A missing key replies null rather than false.
                                if (sharedPreferences != null && sharedPreferences.contains(name)) {
                                    val sharedPreferences1 = context.getSharedPreferences("Preferences", 0)
                                    val value: Any? = if (sharedPreferences1 != null)
                                        java.lang.Boolean.valueOf(sharedPreferences1.getBoolean(name, false)) else null
                                    result.success(value)
                                } else {
                                    result.success(null)
                                }
                            } catch (e: Exception) {
                                val cause = e.cause.toString()
                                val message = e.message
                                val stackTrace = e.stackTrace
                                result.error(cause, message, stackTrace)
                            }
                        }

                        "getString" -> {
                            val key = arguments!!
                            try {
                                val name = key as String
                                val sharedPreferences = context.getSharedPreferences("Preferences", 0)
                                // getString needs no contains check because the default is already
                                // null.
                                val value: Any? = if (sharedPreferences != null)
                                    sharedPreferences.getString(name, null) else null
                                result.success(value)
                            } catch (e: Exception) {
                                val cause = e.cause.toString()
                                val message = e.message
                                val stackTrace = e.stackTrace
                                result.error(cause, message, stackTrace)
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
