/*
 * Writes a remote config map to storage as JSON text, then writes its timestamp, then logs a debug
 * message.
 */
package app.config

import json.JsonConverter

suspend fun storeRemoteConfigs(
    manager: RemoteConfigManager,
    remoteConfig: Map<*, *>,
    remoteTimestamp: Long,
) {
    val storageManager = manager.storage
    storageManager.put(
        StorageKey.REMOTE_CONFIG,
        JsonConverter
            .toJson(remoteConfig)
            .toString(),
    )
    // The timestamp is stored as decimal text, so 1500 becomes "1500".
    storageManager.put(StorageKey.REMOTE_CONFIG_TIMESTAMP, remoteTimestamp.toString())

    manager.logger.debug("Successfully stored remote configs to storage")
}
