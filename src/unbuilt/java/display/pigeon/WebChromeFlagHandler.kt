/*
 * WebChromeFlagHandler answers plugin-bridge messages, with kind choosing one of six operations.
 * Kind 0 builds a ConfigHolder for owner and attaches it to the registrar's API under the
 * identifier carried in the message. Kinds 1 to 4, and every other kind, set one boolean flag
 * (flagC through flagG) on the ConfigHolder passed as the first argument. Each branch replies
 * exactly once, with [null] on success or a three-element error list.
 */
package display.pigeon

import android.util.Log
import app.bridge2.PluginBridge
import messaging.MessageHandler

/**
 * owner is used only by kind 0; any kind above 4, or a negative one, sets flagG.
 */
class WebChromeFlagHandler(
  val owner: PluginHost,
  val kind: Int
) : MessageHandler {

  override fun handleMessage(message: Any?, reply: PluginBridge) {
    when (kind) {
      0 -> {
        val input = message as List<Any?>
        // This cast and the list cast run outside the try, so a wrong-typed message throws instead
        // of producing an error reply.
        val instanceIdentifier = input[0] as Long
        val data = try {
          // The PluginApi cast is inside the try, so an API of another type comes back as a
          // ClassCastException error reply.
          val api = owner.registrar.api as PluginApi
          val pigeonInstance = ConfigHolder(owner)
          api.attach(instanceIdentifier, pigeonInstance)
          listOf(null)
        } catch (exception: Throwable) {
          // A FlutterError supplies its own code, message and details unchanged.
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            // Any other Throwable is reported by its simple class name, for example
            // "ClassCastException", then its toString, then its cause and stack trace.
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        reply.encodeAndSend(data)
      }
      1 -> {
        val input = message as List<Any?>
        // The first argument arrives already as the ConfigHolder instance and the second is the
        // new flag value; both casts run outside the try.
        val pigeonInstanceChq = input[0] as ConfigHolder
        val flagCArg = input[1] as Boolean
        val data = try {
          // The assignment is inside the try, so an exception from the property setter becomes an
          // error reply rather than propagating.
          pigeonInstanceChq.flagC = flagCArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        reply.encodeAndSend(data)
      }
      2 -> {
        val input = message as List<Any?>
        val pigeonInstanceD = input[0] as ConfigHolder
        val flagDArg = input[1] as Boolean
        val data = try {
          pigeonInstanceD.flagD = flagDArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        reply.encodeAndSend(data)
      }
      3 -> {
        val input = message as List<Any?>
        val pigeonInstanceE = input[0] as ConfigHolder
        val flagEArg = input[1] as Boolean
        val data = try {
          pigeonInstanceE.flagE = flagEArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        reply.encodeAndSend(data)
      }
      4 -> {
        val input = message as List<Any?>
        val pigeonInstanceF = input[0] as ConfigHolder
        val flagFArg = input[1] as Boolean
        val data = try {
          pigeonInstanceF.flagF = flagFArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        reply.encodeAndSend(data)
      }
      else -> {
        val input = message as List<Any?>
        val pigeonInstanceG = input[0] as ConfigHolder
        val flagGArg = input[1] as Boolean
        val data = try {
          pigeonInstanceG.flagG = flagGArg
          listOf(null)
        } catch (exception: Throwable) {
          if (exception is FlutterError) {
            listOf(exception.code, exception.message, exception.details)
          } else {
            val debug = "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
            listOf(exception.javaClass.simpleName, exception.toString(), debug)
          }
        }
        // The reply holds either [null] or the three-element error list, matching every other
        // branch.
        reply.encodeAndSend(data)
      }
    }
  }
}
