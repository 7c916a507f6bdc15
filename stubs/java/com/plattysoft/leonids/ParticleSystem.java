// Stand-in for the Leonids particle library (com.plattysoft.leonids.ParticleSystem), which draws animated particles
// over an activity: a renderer, not rebuilt here. The settings are kept; oneShot and emit draw nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public ParticleSystem setFadeOut(long milisecondsBeforeEnd) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public void oneShot(View emiter, int numParticles) {
    }

    public void emit(View emiter, int particlesPerSecond) {
    }
}
