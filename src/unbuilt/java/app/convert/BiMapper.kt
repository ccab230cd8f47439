/*
 * Turns two arguments into one result, with the branch chosen by kind: kinds 0, 1, 2, 5 and 9
 * flatten a style or text value into a list using the SaverScope in p1, 3, 4 and 6 unwrap a value
 * wrapper, 7 and 8 build serializers, 10 saves a state holder, 11 and 12 pass or join values, and
 * every other kind merges a coroutine context element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.convert

import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope
import input.TextFieldValue
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import style.Linearity
import style.TextMotion
import style.TextOption

/**
 * Any kind above 12, or below 0, takes the coroutine-context branch rather than failing.
 */
class BiMapper(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val emptyModule = EmptySerializersModule()
        return when (kind) {
            // Slot order is the layout a restorer must read back: fourteen entries, where slot 5
            // is always -1 and slot 6 holds the font feature settings as they are, while the rest
            // go through their savers.
            0 -> {
                val scope = p1 as SaverScope
                val style = p2 as SpanStyle
                arrayListOf(
                    Encoders.save(style.textForegroundStyle.color, Encoders.colorSaver, scope),
                    Encoders.save(style.fontSize, Encoders.textUnitSaver, scope),
                    Encoders.save(style.fontWeight, Encoders.fontWeightSaver, scope),
                    Encoders.save(style.fontStyle, Encoders.fontStyleSaver, scope),
                    Encoders.save(style.fontSynthesis, Encoders.fontSynthesisSaver, scope),
                    -1,
                    style.fontFeatureSettings,
                    Encoders.save(style.letterSpacing, Encoders.textUnitSaver, scope),
                    Encoders.save(style.baselineShift, Encoders.baselineShiftSaver, scope),
                    Encoders.save(style.textGeometricTransform, Encoders.textGeometricTransformSaver, scope),
                    Encoders.save(style.localeList, Encoders.localeListSaver, scope),
                    Encoders.save(style.background, Encoders.colorSaver, scope),
                    Encoders.save(style.textDecoration, Encoders.textDecorationSaver, scope),
                    Encoders.save(style.shadow, Encoders.shadowSaver, scope),
                )
            }

            1 -> {
                val scope = p1 as SaverScope
                val linkStyles = p2 as TextLinkStyles
                arrayListOf(
                    Encoders.save(linkStyles.style, Encoders.spanStyleSaver, scope),
                    Encoders.save(linkStyles.focusedStyle, Encoders.spanStyleSaver, scope),
                    Encoders.save(linkStyles.hoveredStyle, Encoders.spanStyleSaver, scope),
                    Encoders.save(linkStyles.pressedStyle, Encoders.spanStyleSaver, scope),
                )
            }

            // Two entries: the spec's value unsaved, then its mode wrapped in a FlingController
            // and saved.
            2 -> {
                val scope = p1 as SaverScope
                val spec = p2 as FlingSpec
                arrayListOf(
                    spec.value,
                    Encoders.save(FlingController(spec.mode), StyleEncoders.flingControllerSaver, scope),
                )
            }

            // Kinds 3, 4 and 6 ignore p1 and return the value inside the wrapper, undoing
            // UnaryMapper kinds 0, 1 and 3.
            3 -> (p2 as FlingController).value

            4 -> (p2 as TextOption).value

            // UnaryMapper kind 2 reads this list back in the same order and throws when either
            // entry is missing.
            5 -> {
                val scope = p1 as SaverScope
                val motion = p2 as TextMotion
                arrayListOf(
                    Encoders.save(Linearity(motion.linearity), StyleEncoders.linearitySaver, scope),
                    motion.subpixelTextPositioning,
                )
            }

            6 -> (p2 as Linearity).value

            7 -> {
                val kClass = p1 as KClass<Any>
                val types = p2 as List<KType>
                // The !! throws when the argument serializers come back null; the result may still
                // be null if the class has no serializer for them, and the lambda reads types[0],
                // so calling it with no type arguments throws.
                val serializers = emptyModule.serializersForParameters(types, true)!!
                kClass.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }

            8 -> {
                val kClass = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = emptyModule.serializersForParameters(types, true)!!
                val serializer = kClass.parametrizedSerializerOrNull(serializers) { types[0].classifier }
                // Null stays null; a found serializer is made nullable.
                serializer?.nullable
            }

            // Text first, then the selection wrapped in TextRange; UnaryMapper kind 9 expects
            // exactly this order.
            9 -> {
                val scope = p1 as SaverScope
                val value = p2 as TextFieldValue
                arrayListOf(
                    Encoders.save(value.annotatedString, Encoders.annotatedStringSaver, scope),
                    Encoders.save(TextRange(value.selection), Encoders.textRangeSaver, scope),
                )
            }

            // Yields null when the holder's saved map ends up empty.
            10 -> saveStates(p2 as SaveableStateHolderImpl)

            11 -> p2

            // Builds a comma list from an empty String accumulator: "" with 1 gives "1", then "1"
            // with 2 gives "1, 2".
            12 -> if ((p1 as String).isEmpty()) {
                p2.toString()
            } else {
                p1 + ", $p2"
            }

            else -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keeps the continuation interceptor as the last element of the combined context.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }

    // Walks the occupied slots of the registry map and stores what each registry saves,
    // removing keys whose registry saved nothing.
    @Suppress("UNCHECKED_CAST")
    private fun saveStates(holder: SaveableStateHolderImpl): Any? {
        val registries = holder.registries
        val keys = registries.keys
        val values = registries.values
        val metadata = registries.metadata
        // size is the index of the last metadata word read; fewer than two words skip the loop and
        // leave savedStates as it was.
        val size = metadata.size - 2
        // Writes land in the holder's own map, so keys absent from registries keep their earlier
        // saved values.
        val registeredReceivers = holder.savedStates as MutableMap<Any?, Any?>
        if (size >= 0) {
            var i = 0
            while (true) {
                var j = metadata[i]
                if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                    // 8 for every word before the last; at i == size, (i - size).inv() is -1,
                    // whose top bit makes this 7, which also ends the loop below.
                    val size2 = 8 - (i - size).inv().ushr(31)
                    for (refCountField in 0 until size2) {
                        // A slot counts when its byte, the low 8 bits of j, is below 128; its
                        // index is word times 8 plus position, so word 2, position 3 is slot 19.
                        if ((j and 0xFFL) < 128L) {
                            val refCount = (i shl 3) + refCountField
                            val key = keys[refCount]
                            val receiver = values[refCount] as SaveableStateRegistry
                            val arrayMap = receiver.performSave()
                            // Empty saves remove the key rather than store an empty map.
                            if (arrayMap.isEmpty()) {
                                registeredReceivers.remove(key)
                            } else {
                                registeredReceivers[key] = arrayMap
                            }
                        }
                        j = j shr 8
                    }
                    if (size2 != 8) {
                        break
                    }
                }
                if (i == size) {
                    break
                }
                i++
            }
        }
        // Returns the holder's map itself, not a copy.
        return if (registeredReceivers.isEmpty()) null else registeredReceivers
    }
}
