/*
 * ChannelHandler implements many single-method callback interfaces and chooses its behaviour from
 * the kind number fixed at construction; each method that switches on kind sends every unlisted
 * value to its else branch. apply does most of the work: it serializes a message to bytes, returns
 * a class name, maps session tracks through a second kind-8 instance, picks one side of a pair, or
 * reads transport contexts from SQLite. Apart from kind, the only state is the shared
 * TypedHolder.instance, which create builds lazily. handleMessage always answers the plugin bridge
 * with a one-element success list or a three-element error list.
 */
package display.pigeon

import app.core.LibraryVersion
import app.core.LibraryVersionInfo
import app.core.TypedHolder
import app.bridge2.PluginBridge
import components.Container
import components.Factory
import components.Key
import consumers.ItemConsumer
import contexts.ContextRecord
import deferred.ValueHandler
import deferred.ValueSource
import events.EventHandler
import graphics.Source
import hooks.Hook
import iterators.InsetsListener
import iterators.ViewInsets
import layout.Defaults
import layout.Node
import layout.NodeFactory
import lifecycle.Cancelable
import lists.Copies
import lists.Transforms
import lookup.Lookups
import mapping.Mapper
import media.StreamReader
import messages.PayloadMessage
import messaging.MessageHandler
import pairs.ValuePair
import playback.ResourceHolder
import playback.Session
import priorities.PriorityMapping
import steps.TaskStep
import tracks.TrackEntry
import views.ViewCheck

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebViewClient

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.protobuf.h_2
import com.google.protobuf.s_2

import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.activities.IntercomNoteActivity
import io.intercom.android.sdk.activities.IntercomSheetActivity

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.ExecutorService

/**
 * The same kind means different things per method; for example kind 7 releases a resource in
 * accept but runs the SQLite query in apply, and then, handle, check, createNode and cancel ignore
 * kind entirely.
 */
class ChannelHandler (val kind: Int): MessageHandler,
  InsetsListener, TaskStep, Cancelable, Mapper, ViewCheck, ItemConsumer, Hook, Factory, EventHandler, NodeFactory, ValueHandler {

  // The extra argument is accepted but not kept.
  constructor(kind: Int, extra: Any?) : this(kind)

  override fun then(result: Any?): Task<*> {
    return Tasks.d(null)
  }

  override fun handle(source: ValueSource) {

  }

  /**
   * The value must match the kind (a ResourceHolder for 7, an ExecutorService otherwise), or the
   * cast throws ClassCastException.
   */
  override fun accept(value: Any?) {
    when (kind) {
      7 -> {
        val holder = value as ResourceHolder
        holder.resource.release()
      }
      else -> {
        val executor = value as ExecutorService
        // Standard ExecutorService shutdown: already submitted tasks still run, but new
        // submissions are rejected.
        executor.shutdown()
      }
    }
  }

  /**
   * The expected type of value depends on kind, and a mismatch throws ClassCastException; any kind
   * not listed below, such as 0 or 7, treats value as a SQLiteDatabase.
   */
  override fun apply(value: Any?): Any? {
    when (kind) {
      3 -> {
        val message: s_2 = value as PayloadMessage
        try {
          val size = message.h(null)
          val bytes = ByteArray(size)
          val output = h_2(bytes, size)
          message.i(output)
          if (size - output.f != 0) {
            throw IllegalStateException("Did not write as much data as expected.")
          }
          return bytes
        } catch (e: IOException) {
          // The checked IOException is wrapped in an unchecked RuntimeException, so apply declares
          // no checked exceptions.
          throw RuntimeException(
            "Serializing " + PayloadMessage::class.java.name + " to a byte array threw an IOException (should never happen).",
            e
          )
        }
      }
      5 -> {
        val reader = value as StreamReader
        return reader.delegate().javaClass.getSimpleName()
      }
      6 -> {
        val trackList = (value as Session).tracks()
        // A fresh kind-8 handler is the mapper, so each track entry becomes its content before the
        // mapped list goes to Copies.copyOf.
        val mapper = ChannelHandler(8)
        return Copies.copyOf(Transforms.map(trackList.entries, mapper))
      }
      8 -> {
        val entry = value as TrackEntry
        return entry.content
      }
      19 -> {
        val pair = value as ValuePair
        return pair.first
      }
      20 -> {
        val pair = value as ValuePair
        return pair.second
      }
      else -> {
        val database = value as SQLiteDatabase
        // The join returns only contexts referenced by at least one event, and distinct stops a
        // context with several events from appearing more than once; the argument array is empty
        // because the SQL has no placeholders.
        val cursor = database.rawQuery(
          "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
          arrayOf<String>()
        )

        try {
          val arrayList = ArrayList<Any?>()
          while (cursor.moveToNext()) {
            val builder = ContextRecord.builder()
            // Column indexes follow the SELECT order, so 1 is backend_name, 2 is priority and 3 is
            // extras; column 0 (_id) is selected but never read.
            builder.setBackendName(cursor.getString(1))
            builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
            val string = cursor.getString(3)
            // A NULL extras column gives null extras; otherwise the stored Base64 text is decoded
            // with flag 0 (Base64.DEFAULT).
            builder.extras = if (string == null) null else Base64.decode(string, 0)
            arrayList.add(builder.build())
          }
          return arrayList
        } finally {
          cursor.close()
        }
      }
    }
  }

  override fun check(view: View): Boolean {
    // View.hasFocus is true when this view or one of its descendants holds focus.
    return view.hasFocus()
  }

  override fun createNode(source: Source): Node {
    return Node(source, Defaults.value)
  }

  override fun cancel() {
  }

  /**
   * Only kind 2 returns the insets unchanged; kinds 9 and 10, and every other kind, hand view and
   * insets to a static helper on an activity class.
   */
  override fun applyInsets(view: View, insets: ViewInsets): ViewInsets {
    return when (kind) {
      2 -> insets
      9 -> IntercomCarouselActivity.i(view, insets)
      10 -> IntercomNoteActivity.g(view, insets)
      else -> IntercomSheetActivity.g(view, insets)
    }
  }

  // Looks up an optional decoder extension by reflection.
  @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
  )
  /**
   * For kind 27 the FLAC extractor's int-argument constructor is returned only when
   * FlacLibrary.isAvailable() returns exactly true, and null otherwise; every other kind returns
   * the MIDI extractor's no-argument constructor. Class.forName throws ClassNotFoundException when
   * a class is absent.
   */
  fun loadConstructor(): Constructor<*>? {
    val constructor: Constructor<*>? = null
    when (kind) {
      27 -> {
        return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable").invoke(null)
        ) Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(StreamReader::class.java)
          .getConstructor(Integer.TYPE) else constructor
      }
      else -> {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(StreamReader::class.java)
          .getConstructor()
      }
    }
  }

  override fun create(container: Container): Any {
    return when (kind) {
      22 -> {
        val versions = container.getAll(Key.of(LibraryVersion::class.java))
        // Double-checked creation: the instance is read again inside the lock, so two racing
        // threads do not both construct and store a TypedHolder.
        var registry = TypedHolder.instance
        if (registry == null) {
          synchronized(TypedHolder::class.java) {
            registry = TypedHolder.instance
            if (registry == null) {
              registry = TypedHolder(0)
              TypedHolder.instance = registry
            }
          }
        }
        LibraryVersionInfo(versions, registry)
      }
      else -> AbtRegistrar.a(container)
    }
  }

  /**
   * Argument casts run before each try block, so a malformed message throws out of handleMessage
   * with no reply. Otherwise reply gets [null] or a result on success, [code, message, details]
   * for a FlutterError, or [class name, toString, cause and stack trace] for any other Throwable.
   */
  override fun handleMessage(message: Any?, reply: PluginBridge) {
    when (kind) {
      0 -> {
        val args = message as List<Any?>
        val wvcArg = args[0] as WebViewClient
        val shouldOverrideUrlLoadingReturnValueArg = args[0 + 1] as Boolean
        val wrapped = try {
          val wv = wvcArg
          // Only a WebViewClientWrapper stores the return-value flag; any other client becomes an
          // error reply rather than an exception to the caller.
          if (wv !is WebViewClientWrapper) {
            throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
          }
          val wvcw: WebViewClientWrapper = wv
          wvcw.returnValueForShouldOverrideUrlLoading = shouldOverrideUrlLoadingReturnValueArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(
              exception.code,
              exception.message,
              exception.details
            )
          }
          else {
            listOf(
              exception.javaClass.simpleName,
              exception.toString(),
              "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
          }
        }
        reply.encodeAndSend(wrapped)
      }
      else -> {
        val args = message as List<Any?>
        val messageArg = args[0] as String
        val wrapped = try {
          // The lookup result is wrapped as the single success element; anything Lookups.find
          // throws is turned into the error list.
          listOf(Lookups.find(messageArg))
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(
              exception.code,
              exception.message,
              exception.details,
            )
          } else {
            listOf(
              exception.javaClass.simpleName,
              exception.toString(),
              "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
          }
        }
        reply.encodeAndSend(wrapped)
      }
    }
  }
}
