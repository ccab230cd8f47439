/*
 * Acts as a zero-argument factory whose kind chooses the value it produces. Several kinds only
 * read a static field and then return null or a fixed result, some return static instances, and
 * others build a new object on every call. Kind 7 probes the platform's window extensions for a
 * layout backend, and every kind not listed falls to the default branch.
 */
package app.services

import androidx.lifecycle.f0_2
import app.binding.BindingLocals
import app.config.ConfigLambdas
import app.conversation.ConversationSizes
import app.conversation.TriggerProcessor
import app.coroutine.MultiplexFunction
import app.dispatch.DispatchDefaults
import app.dispatchers.DispatcherHolder
import app.extensions.EventParcel
import app.extensions.PluginHost
import app.factory.InitializerRegistry
import app.graphics.ArgbColors
import app.graphics.SolidFill
import app.host.HostExtraLocals
import app.host.HostLocals
import app.indices.IntArrayPair
import app.init.ModelInitializer
import app.model.RegisteredModel
import app.paint.PaintDefaults
import app.paint.PaintLocals
import app.scheduling.BackgroundScheduler
import app.snapshot.StateObserver
import app.state.StateLocals
import app.support.AppServices
import app.support.DefaultProvider
import app.support.MutableHolder
import app.unit.PackedValue
import app.values.ValueLambdas
import app.windowlayout.LayoutBackend
import app.windowlayout.LayoutBackendV1
import app.windowlayout.LayoutBackendV2
import app.windowlayout.LayoutBackendV6
import app.windowlayout.LayoutBackendV9
import app.windowsupport.ExtensionsVersion
import app.windowsupport.LoaderAdapter
import java.util.UUID

class ServiceFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        var backend: LayoutBackend? = null
        when (kind) {
            0 -> {
                // Reading the field loads its holder class.
                val local = ServiceLocals.local
                return null
            }

            1 -> {
                val observer = StateObserver(MultiplexFunction(2))
                // The observer is started before it is returned, so callers receive one that is
                // already running.
                observer.start()
                return observer
            }

            2 -> {
                val local = AppServices.local
                return DefaultProvider.instance
            }

            3 -> {
                return MutableHolder()
            }

            4 -> {
                val size = DispatchDefaults.defaultSize
                return unit
            }

            5 -> {
                // Kinds 4 and 5 read the same default size first; they differ only in returning
                // Unit or true.
                val size = DispatchDefaults.defaultSize
                return true
            }

            6 -> {
                // Builds two one-element arrays, each holding 0, new on every call.
                return IntArrayPair(intArrayOf(0), intArrayOf(0))
            }

            7 -> {
                try {
                    val classLoader = PluginHost::class.java.classLoader;
                    // A missing class loader leaves no provider, so the factory returns null.
                    val provider = if (classLoader != null) {
                        EventParcel(classLoader, LoaderAdapter(classLoader, 0))
                    } else {
                        null
                    };
                    if (provider != null) {
                        val component = provider.windowLayoutComponent();
                        // Without a window layout component no backend is built and null is
                        // returned.
                        if (component != null) {
                            val adapter = LoaderAdapter(classLoader, 0);
                            val version = ExtensionsVersion.level();
                            // The highest matching level wins. For example, level 7 gives
                            // LayoutBackendV6, levels 2 to 5 give LayoutBackendV2, and level 0 or
                            // below gives the plain LayoutBackend.
                            backend = if (version >= 9) {
                                LayoutBackendV9(component, adapter)
                            } else if (version >= 6) {
                                LayoutBackendV6(component, adapter)
                            } else if (version >= 2) {
                                LayoutBackendV2(component, adapter)
                            } else if (version == 1) {
                                LayoutBackendV1(component, adapter)
                            } else {
                                LayoutBackend()
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // Window extensions are unavailable; no backend is returned.
                }
                // backend is null unless a component was found and no Throwable interrupted the
                // probe.
                return backend
            }

            8 -> {
                return SolidFill(ArgbColors.fromArgb(1308617531))
            }

            9 -> {
                val local = StateLocals.local
                return null
            }

            10 -> {
                // Kinds 10 and 11 each build a fresh zero PackedValue.
                return PackedValue(0L)
            }

            11 -> {
                return PackedValue(0L)
            }

            12 -> {
                return ValueLambdas(0)
            }

            13 -> {
                return ValueLambdas(1)
            }

            14 -> {
                return ValueLambdas(2)
            }

            15 -> {
                val local = BindingLocals.local
                return null
            }

            16 -> {
                return ConfigLambdas(1)
            }

            17 -> {
                return ValueLambdas(3)
            }

            18 -> {
                // Kinds 17 and 18 both build ValueLambdas(3).
                return ValueLambdas(3)
            }

            19 -> {
                val dispatcher = DispatcherHolder.defaultDispatcher
                return BackgroundScheduler.instance
            }

            20 -> {
                val local = PaintLocals.local
                return null
            }

            21 -> {
                return PaintDefaults.defaultValue
            }

            22 -> {
                return f0_2()
            }

            23 -> {
                val registry = InitializerRegistry(0)
                // One initializer is registered for RegisteredModel before the registry is built,
                // so the result comes from build().
                registry.add(
                    RegisteredModel::class,
                    ModelInitializer(22)
                )
                return registry.build()
            }

            24 -> {
                return ValueLambdas(4)
            }

            25 -> {
                // A fresh random UUID string is made on each call and is not cached.
                return UUID.randomUUID().toString()
            }

            26 -> {
                return unit
            }

            27 -> {
                val local = HostLocals.local
                return null
            }

            28 -> {
                val local = HostExtraLocals.local
                return null
            }

            else -> {
                // Every kind above 28 or below 0 ends here: it reads the conversation default size
                // and returns TriggerProcessor.instance.
                val size = ConversationSizes.defaultSize
                return TriggerProcessor.instance
            }
        }
    }
}
