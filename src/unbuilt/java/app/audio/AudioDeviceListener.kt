/*
 * Reacts to audio devices being added or removed and routes each change by kind. For kind 0,
 * target is a CapabilitiesReceiver: its capabilities are recomputed from its context, attributes
 * and routed device, and on removal the routed device is cleared first if it was among those
 * removed. For other kinds, each AudioDeviceInfo is converted with DeviceMapper.toMap, and the
 * list is dispatched to an EventDispatcher under the callback's own name.
 */
package app.audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import app.device.DeviceInfo
import app.events.EventDispatcher
import app.mapping.DeviceMapper
import app.media.Attributes
import app.util.DeviceUtil
import java.util.ArrayList

// Kind 0 refreshes a capabilities receiver; any other kind forwards the device list to a dispatcher.
class AudioDeviceListener(val kind: Int, val target: Any?) :
    AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        when (this.kind) {
            0 -> {
                // target must match kind; a mismatched type throws ClassCastException inside the
                // audio callback.
                val receiver = this.target as CapabilitiesReceiver
                receiver.onCapabilitiesChanged(
                    Capabilities.resolve(
                        receiver.context as Context?,
                        receiver.attributes as Attributes?,
                        receiver.routedDevice as DeviceInfo?
                    )
                )
            }

            else -> {
                // The list holds one map per device, in the order given, and is passed as the
                // single dispatch argument.
                val list = ArrayList<Any?>(addedDevices.size)
                for (info in addedDevices) {
                    list.add(DeviceMapper.toMap(info))
                }
                (this.target as EventDispatcher).dispatch("onAudioDevicesAdded", arrayOf<Any?>(list))
            }
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        when (this.kind) {
            0 -> {
                val receiver = this.target as CapabilitiesReceiver
                // Clearing first means resolve never sees a device that is gone; e.g. if the
                // routed device is in removedDevices, resolve gets null for it.
                if (DeviceUtil.contains(receiver.routedDevice as DeviceInfo?, removedDevices)) {
                    receiver.routedDevice = null
                }
                receiver.onCapabilitiesChanged(
                    Capabilities.resolve(
                        receiver.context as Context?,
                        receiver.attributes as Attributes?,
                        receiver.routedDevice as DeviceInfo?
                    )
                )
            }

            else -> {
                val list = ArrayList<Any?>(removedDevices.size)
                for (info in removedDevices) {
                    list.add(DeviceMapper.toMap(info))
                }
                (this.target as EventDispatcher).dispatch("onAudioDevicesRemoved", arrayOf<Any?>(list))
            }
        }
    }
}
