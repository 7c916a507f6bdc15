/*
 * Attaches Android's hardware AcousticEchoCanceler and NoiseSuppressor to an audio session.
 * enable2 creates each effect only when DeviceConfig reports it available. It turns an effect on
 * only when both its request flag and the matching DeviceConfig hardware switch are true, and
 * otherwise sets it off explicitly. Each effect's state before and after is logged, and a failed
 * create or set is logged rather than thrown.
 */
package com.netease.nrtc.voice.device.effects;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.voice.device.DeviceConfig;

public final class AudioEffects {
    AcousticEchoCanceler aec = null;
    NoiseSuppressor ns = null;

    /**
     * Both flags start false, so unless something in the package sets them, enable2 disables both
     * effects.
     */
    boolean aecRequested = false;
    boolean nsRequested = false;

    AudioEffects() {
        Trace.a("AudioEffectsHardware", "ctor");
    }

    public final void enable2(int audioSession) {
        Trace.c("AudioEffectsHardware", "enable(audioSession=" + audioSession + ")");
        if (DeviceConfig.isHardwareAecAvailable()) {
            aec = AcousticEchoCanceler.create(audioSession);
            if (aec != null) {
                boolean enabled = aec.getEnabled();
                boolean enable = aecRequested && DeviceConfig.isHardwareAecEnabled();
                // AudioEffect.setEnabled returns 0 on success; any other code is only logged, and
                // the effect is kept either way.
                if (aec.setEnabled(enable) != 0) {
                    Trace.b("AudioEffectsHardware", "Failed to set the AcousticEchoCanceler state");
                }
                Trace.a("AudioEffectsHardware", "AcousticEchoCanceler: was "
                        + (enabled ? "enabled" : "disabled")
                        + "" + ", enable: " + enable
                        + ", is now: " + (aec.getEnabled() ? "enabled" : "disabled"));
            } else {
                Trace.b("AudioEffectsHardware", "Failed to create the AcousticEchoCanceler instance");
            }
        }

        if (DeviceConfig.isHardwareNsAvailable()) {
            ns = NoiseSuppressor.create(audioSession);
            if (ns != null) {
                boolean enabled = ns.getEnabled();
                boolean enable = nsRequested && DeviceConfig.isHardwareNsEnabled();
                // As for the echo canceler, the new state is logged even when setting it fails.
                if (ns.setEnabled(enable) != 0) {
                    Trace.b("AudioEffectsHardware", "Failed to set the NoiseSuppressor state");
                }
                Trace.a("AudioEffectsHardware", "NoiseSuppressor: was "
                        + (enabled ? "enabled" : "disabled")
                        + "" + ", enable: " + enable
                        + ", is now: " + (!ns.getEnabled() ? "disabled" : "enabled"));
            } else {
                Trace.b("AudioEffectsHardware", "Failed to create the NoiseSuppressor instance");
            }
        }
    }
}
