/*
 * Pairs a configuration map with the timestamp that goes with it.
 */
package app.config

data class ConfigData(val config: Map<*, *>, val timestamp: Long)
