/*
 * Wraps one of 29 small, unrelated actions as a zero-argument function, picking the action by the
 * integer `kind` given at construction and applying it to `payload`. Each branch casts `payload`
 * to the type it expects, then either returns a computed value or performs a side effect and
 * returns Unit. The object holds no state beyond these two fields, so the same instance can be
 * invoked repeatedly. RetryLoopCoroutine builds kind 0 and passes it to RuntimeSupport.observe
 * while it waits for the scale to change.
 */
package app.coroutine

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.HandleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.RegistryOwner
import back.BackCallback
import back.BackDispatcher
import compat.PendingIntentOptions
import draw.DrawDefaults
import draw.DrawResource
import effects.EffectConfig
import effects.EffectFactory
import effects.EffectLocals
import effects.EffectNode
import extensions.ExtensionsLoader
import files.ActiveFiles
import geometry.Bounds
import geometry.Point
import graphics.ColorSource
import graphics.ShapeData
import indication.IndicationNode
import input.InputState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import material.LayerSpec
import material.ValueHolder
import measure.MeasureResult
import modifier.ModifierNode
import navigation.BackStackEntry
import navigation.RouteName
import navstate.HandleModel
import node.NodeLookups
import owners.NodeOwner
import relocation.RelocationNode
import relocation.Relocations
import runtime.ValueState
import selection.HandleMotion
import streams.StreamValues
import streams.ValueStream
import textinput.InputConnectionHost
import textinput.InputController
import textnodes.SimpleTextNode
import textnodes.StyledTextNode
import unit.PackedSize
import unit.SizeSource
import version.VersionNumber
import viewmodel.ModelProviders
import java.io.File
import java.lang.reflect.Modifier
import java.math.BigInteger

/*
 * Runs one of several small actions, chosen by `kind`, against `payload`.
 */
class SwitchTaskInvoker(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Function0<Any?> {
    /**
     * A payload whose type does not match its kind throws ClassCastException at the cast, before
     * that branch has any side effect.
     */
    override fun invoke(): Any? = when (kind) {
        // Reads the scale from the scope's coroutine context, the same value RetryLoopCoroutine
        // watches after a frame leaves its scale at zero.
        0 -> ContextScales.scaleOf(
            (payload as kotlinx.coroutines.CoroutineScope).coroutineContext
        )

        1 -> {
            // The time source is read once into a local, so the null check and the currentTime
            // read use the same reference.
            val b = (payload as PlayTimeHolder).timeSource

            (payload as PlayTimeHolder).playTime = if (b != null) {
                b.currentTime.value
            } else {
                // With no time source, the play time is reset to 0 rather than left at its
                // previous value.
                0L
            }

            Unit
        }

        2 -> {
            val activity = payload as android.app.Activity

            val launchIntent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName())

            // getLaunchIntentForPackage returns null when the package has no launcher entry; then
            // nothing is started.
            if (launchIntent != null) {
                // Clearing the package removes any package restriction on the intent, and setFlags
                // replaces every existing flag with CLEAR_TOP alone, so the launcher activity is
                // brought back with the activities above it finished.
                launchIntent.setPackage(null)
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(launchIntent)
            }

            Unit
        }

        3 -> {
            val local = EffectLocals.configuration
            val node = payload as EffectNode
            // Configuration and factory are updated together, so the factory always matches the
            // configuration; a null lookup clears both.
            val config = NodeLookups.currentValueOf(node, local) as EffectConfig?

            node.configuration = config
            node.factory = if (config != null) {
                EffectFactory(config.context, config.density, config.color, config.padding)
            } else {
                null
            }

            Unit
        }

        4 -> {
            StreamValues.unbox(
                (payload as ValueStream).latest()
                ) as ShapeData
        }

        5 -> {
            val loaderHolder = payload as ExtensionsLoader

            val classLoader = loaderHolder.loader
            // The branch yields true only when getWindowExtensions is public and returns exactly
            // the WindowExtensions class from the same loader; a missing class or method throws
            // instead of yielding false.
            val vendorClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")

            val getWindowExtensionsMethod
                = vendorClass.getDeclaredMethod("getWindowExtensions")

            val extensionsClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions")

            val returnType = getWindowExtensionsMethod.getReturnType()

            (returnType == extensionsClass) &&
                    (Modifier.isPublic(
                getWindowExtensionsMethod.getModifiers()))
        }

        6 -> {
            val version = payload as VersionNumber
            // Packs the version into one number with patch in bits 0–31, minor in bits 32–63 and
            // major above them; for example, 1.2.3 becomes 2^64 + 2·2^32 + 3, so versions with
            // non-negative parts compare in the order of their parts.
            BigInteger.valueOf(version.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(version.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(version.patch.toLong()))
        }

        7 -> {
            val owner = payload as NodeOwner

            // When the owner has no node, nothing is invalidated.
            owner.node?.let { NodeLookups.invalidateDraw(
                it
            ) }

            Unit
        }

        // Kinds 8, 9 and 13 return the payload unchanged, with 8 and 9 first checking its type.
        8 -> payload as Bounds

        9 -> payload as MeasureResult

        10 -> { val valueHolder = payload as ValueHolder

            valueHolder.current()

        }

        11 -> {
            LayerSpec(payload as ColorSource, 0.0f)
        }

        12 -> {
            val valueProto = payload as SizeSource

            val size = valueProto.size()

            PackedSize(size)
        }

        13 -> {
            var value =
                payload

            value
        }

        14 -> { val b = payload as InputState
            b.snapshot()
        }

        15 -> { val x = payload as DrawResource
            // Closes the resource and returns Unit, so repeated invokes call close again on the
            // same object.
            x.close()

            Unit
        }

        16 -> { val action = payload as RemoteAction
            val intent: android.app.PendingIntent = action.getActionIntent()

            // From API 34 on, the intent is sent with options built by PendingIntentOptions, and a
            // canceled intent is only logged. On older versions, CanceledException propagates to
            // the caller.
            if (
                android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            ) {
                try {
                    intent.send(
                        PendingIntentOptions.prepare(android.app.ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification",
                        "error sending pendingIntent: " + intent + " error: " + e)
                }
            } else {
                intent.send()
            }

            Unit
        }

        17 -> { val c: ModifierNode = payload as RelocationNode

            // A detached node returns DrawDefaults.empty instead of querying its bounds.
            if (c.isAttached) {
                Relocations.boundsOf(c)
            } else {
                DrawDefaults.empty
            }
        }

        18 -> { val owner = payload as RegistryOwner
            HandleRegistry.registryOf(owner)
        }

        19 -> { val backStackEntry = payload as BackStackEntry

            val entryState = backStackEntry.impl

            // Two preconditions are checked in order: saved state must be attached, and the
            // lifecycle must not be DESTROYED. Either failure throws IllegalStateException before
            // the lazy factory is touched.
            if (!entryState.savedStateAttached) {
                throw IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle" +
                            " until it is added to the NavController's back stack" +
                            " (i.e., the Lifecycle of the NavBackStackEntry reaches" +
                            " the CREATED state).")
            }

            if (entryState.lifecycle.state == Lifecycle.State.DESTROYED) {
                throw IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle" +
                            " after the NavBackStackEntry is destroyed.")
            }

            // Reading the lazy value creates the factory on first access and reuses it after that.
            val hydratedState = entryState.factoryLazy.value

            val owner = entryState.entry

            // The provider is built from the entry, the factory and the constant 4, and the
            // HandleModel it returns supplies the handle.
            val key = ModelProviders.create(owner, hydratedState, 4)
            val provider = key.get(HandleModel::class)

            (provider as HandleModel).handle
        }

        20 -> { val callback = payload as InputController
            // The host view must be a View, because its Context is used to look up the input
            // method service.
            val inputMethodManager =
                (callback.hostView as View).getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputMethodManager
        }

        21 -> { val host = payload as InputConnectionHost
            val view = host.view

            // Passing false creates a BaseInputConnection that is not a full editor.
            BaseInputConnection(
                view,
                false
                    )
        }

        22 -> { val b = payload
            val content = b as SimpleTextNode

            // The substitution is cleared, then semantics, layout and draw are all invalidated so
            // each pass recomputes; the branch returns true. Kind 23 does the same for
            // StyledTextNode.
            content.substitution = null

            NodeLookups.invalidateSemantics(content)
            NodeLookups.invalidateLayout(content)
            NodeLookups.invalidateDraw(content)

            true
        }

        23 -> { val b = payload
            val content = b as StyledTextNode

            content.substitution = null

            NodeLookups.invalidateSemantics(content)
            NodeLookups.invalidateLayout(content)
            NodeLookups.invalidateDraw(content)

            true
        }

        24 -> {
            val spec: MotionSpec = HandleMotion.spec

            val point = (payload as ValueState).value as Point

            // Returns a new Point built from the packed value, not the instance held in the state.
            Point(point.packed) }

        25 -> { val file = payload as File
            // The removal runs under ActiveFiles.lock and is keyed by the file's absolute path.
            synchronized(ActiveFiles.lock) {

                ActiveFiles.activePaths.remove(file.getAbsolutePath())
            }

            Unit
        }

        26 -> { val callback = payload as DisposableHandle

            // Disposes the handle and returns Unit.
            callback.dispose()

            Unit
        }

        27 -> {
            val b = payload as String

            RouteName(b)
        }

        28 -> {
            val b = payload as BackDispatcher

            BackCallback(
                b
            )
        }

        else ->  {
            // Any kind outside 0–28 ends up here, treating the payload as an IndicationNode and
            // only invalidating its draw.
            val b = payload as IndicationNode

            NodeLookups.invalidateDraw(
                b
            )

            Unit
        }
    }
}
