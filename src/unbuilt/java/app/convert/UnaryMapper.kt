/*
 * Restores values and runs small actions, one per kind: kinds 0 to 3 and 9 rebuild style and text
 * values from what BiMapper saves, 4 and 13 format map entries as text, 6 and 7 find serializers,
 * 12 lists the JSON element kinds in a descriptor, 15 rebuilds a state holder, and 5, 11, 14 and
 * 17 act on their argument. Kinds 8 and 16 hand the argument back, and kinds past 17 return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.convert

import android.util.Log
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import input.TextFieldValue
import io.intercom.android.sdk.survey.ui.models.Answer
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull
import proto.LayoutNode
import proto.WidgetLayout
import proto.WidgetLayoutBuilder
import sessions.SessionConfigsSerializer
import snapshots.Snapshots
import style.Linearity
import style.TextMotion
import style.TextOption
import ui.DrawActionHolder
import values.TypedValue

class UnaryMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? =
        when (kind) {
            // Kinds 0, 1 and 3 wrap an Int back into the types that BiMapper kinds 3, 4 and 6
            // unwrap.
            0 -> FlingController(p as Int)
            1 -> TextOption(p as Int)
            2 -> {
                // Reads the list BiMapper kind 5 writes; a false or null first entry, or a null
                // second, throws from !!.
                val arrayList = p as List<Any?>
                val first = arrayList.get(0)
                val linearity = (if (first == false || first == null) {
                    null
                } else {
                    StyleEncoders.linearitySaver.restore(first) as Linearity?
                })!!
                val second = arrayList.get(1)
                TextMotion(linearity.value, (second as Boolean?)!!)
            }

            3 -> Linearity(p as Int)
            // Each preferences entry becomes one line with two leading spaces; key k with bytes 1
            // and 2 gives "  k = [1, 2]", and other values use toString.
            4 -> (p as Map.Entry<*, *>).let { map ->
                val value = map.value
                val text = if (value is ByteArray) {
                    val builder = StringBuilder().apply {
                        append("[")
                    }

                    var i = 0
                    var index = 0
                    while (i < value.size) {
                        val byte = value[i]
                        val step = index + 1
                        // The separator goes before every byte but the first.
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append("$byte")
                        i++
                        index = step
                    }
                    builder.append("]")
                    builder.toString()
                } else {
                    map.value.toString()
                }
                "  ${(map.key as Preferences.Key<*>).name} = $text"
            }

            5 -> {
                val action = (p as DrawActionHolder).action
                // Runs the action only if one is set; Unit is returned either way.
                if (action != null) {
                    action.invoke()
                }
                Unit
            }

            6 -> {
                // When no serializer is found, interfaces fall back to a PolymorphicSerializer and
                // other classes give null.
                val typeOf = p as KClass<Any>
                typeOf.serializerOrNull()
                    ?: if (typeOf.isInterface()) {
                        PolymorphicSerializer(typeOf)
                    } else {
                        null
                    }
            }

            7 -> {
                val typeOf = p as KClass<Any>
                val serializer = typeOf.serializerOrNull()
                    ?: if (typeOf.isInterface()) {
                        PolymorphicSerializer(typeOf)
                    } else {
                        null
                    }
                // Kind 7 repeats kind 6 and makes a found serializer nullable.
                serializer?.nullable
            }

            8 -> p as TypedValue
            9 -> {
                // Undoes BiMapper kind 9: entry 0 is the saved text, entry 1 the saved range, and
                // a false or null entry throws from !!.
                val arrayList = p as List<Any?>
                val first = arrayList.get(0)
                val text = (if (first == false || first == null) {
                    null
                } else {
                    Encoders.annotatedStringSaver.restore(first) as AnnotatedString?
                })!!
                val second = arrayList.get(1)
                val selection = (if (second == false || second == null) {
                    null
                } else {
                    Encoders.textRangeSaver.restore(second) as TextRange?
                })!!
                TextFieldValue(text, selection.packedValue, null)
            }

            10 -> Answer.MultipleAnswer.fromString(p as String)
            11 -> {
                val cause = p as CorruptionException
                // Logs the cause and returns the default configs, so a corrupt store is read as
                // defaults instead of failing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", cause)
                SessionConfigsSerializer.defaultValue
            }

            12 -> {
                val descriptorBuilder = p as ClassSerialDescriptorBuilder
                // defer wraps each descriptor so it is read only when first used; the five
                // elements are named for the JSON element kinds.
                val serialDescriptor = defer { JsonPrimitiveSerializer.descriptor }
                descriptorBuilder.element("JsonPrimitive", serialDescriptor)
                descriptorBuilder.element(
                    "JsonNull",
                    defer { JsonNullSerializer.descriptor },
                )
                descriptorBuilder.element(
                    "JsonLiteral",
                    defer { JsonLiteralSerializer.descriptor },
                )
                descriptorBuilder.element(
                    "JsonObject",
                    defer { JsonObjectSerializer.descriptor },
                )
                descriptorBuilder.element(
                    "JsonArray",
                    defer { JsonArraySerializer.descriptor },
                )
                Unit
            }

            13 -> (p as Map.Entry<*, *>).let { map ->
                StringBuilder().apply {
                    // The key is quoted and escaped by printQuoted, then come a colon and the
                    // value's text: key a with value 1 gives "a":1.
                    printQuoted(map.key as String)
                    append(':')
                    append(map.value as JsonElement)
                }.toString()
            }

            14 -> {
                val builder = p as WidgetLayoutBuilder
                val node = LayoutNode.newBuilder().build() as LayoutNode
                // copyOnWrite must come before instance is read, so setRoot changes the builder's
                // own copy; the root becomes a node with no fields set.
                builder.copyOnWrite()
                WidgetLayout.setRoot(
                    builder.instance as WidgetLayout,
                    node,
                )
                Unit
            }

            15 -> {
                val hashMap = p as MutableMap<Any, Map<String, List<Any?>>>
                // Wraps restored states in a new holder, undoing BiMapper kind 10.
                SaveableStateHolderImpl(hashMap)
            }

            // Returns the argument unchanged.
            16 -> p

            17 -> {
                // Observers are listed and called with p while the snapshot lock is held; the
                // count is read once, before the loop.
                synchronized(Snapshots.lock) {
                    val observers = Snapshots.writeObservers
                    val size = observers.size
                    for (i in 0 until size) {
                        (observers[i] as (Any?) -> Unit).invoke(p)
                    }
                }
                Unit
            }

            else -> Unit
        }
}
