/*
 * Prints log messages to standard output, filtered by a minimum level that can be changed at run
 * time; shared gives one instance for the whole process.
 */
package app.logging

import app.common.LogLevel
import app.common.Logger

class ConsoleLogger : Logger {
    /**
     * Minimum level to print; INFO unless setLevel changes it.
     */
    @JvmField
    var level: LogLevel = LogLevel.INFO

    override fun debug(message: String) {
        log(LogLevel.DEBUG, message)
    }

    override fun error(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun skipOptOutEvent() {
        log(LogLevel.INFO, "Skip event for opt out config.")
    }

    override fun warn(message: String) {
        log(LogLevel.WARN, message)
    }

    override fun setLevel(level: LogLevel) {
        this.level = level
    }

    // Prints only messages at or above the configured level.
    fun log(level: LogLevel, message: String) {
        // A message prints when the configured level compares less than or equal to the message's
        // level.
        if (this.level.compareTo(level) <= 0) {
            println(message)
        }
    }

    companion object {
        @JvmField
        val shared = ConsoleLogger()
    }
}
