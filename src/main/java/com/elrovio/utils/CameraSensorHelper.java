package com.elrovio.utils;

/**
 * The camera screen's sensor worker. Nothing in the app starts one, so stopping it has nothing
 * to release.
 */
public class CameraSensorHelper {

    /**
     * Has no body, so calls in any state or number have no effect.
     */
    public void requestStop() {
    }
}
