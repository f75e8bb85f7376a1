package com.zallavan.xerx;

/**
 * Receives start, each value step (old and new), and end of a tween.
 */
interface TweenCallback {
	void onTweenStarted();
	void onTweenValueChanged(float oldValue, float newValue);
	void onTweenFinished();
}
