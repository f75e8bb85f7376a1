package com.zallavan.xerx;

import android.view.View;

/**
 * Implemented by views that take part in workspace show and hide transitions; the prepare callback
 * is meant to precede start, which is followed by steps and then end.
 */
interface LauncherTransitionable {
    /**
     * Return any views that should be hardware accelerated during the 
     * workspace animation, or null.
     */
    View getContent();

    /** Callback for when Launcher begins the show/hide work. */
    void onLauncherTransitionStart(Launcher l, boolean animated, boolean toWorkspace);

    /** Callback for each step of the show/hide work. */
    void onLauncherTransitionStep(Launcher l, float t);
    
    /** Callback for when Launcher ends the show/hide work. */
    void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace);
    
    
	/** Callback for when Launcher prepares for the show/hide work. */
	void onLauncherTransitionPrepare(Launcher l, boolean animated,
			boolean toWorkspace);
}
