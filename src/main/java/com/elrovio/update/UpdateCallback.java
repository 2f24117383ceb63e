package com.elrovio.update;

import com.elrovio.push.PushConfig;

/**
 * The result of {@link UpdateChecker#checkUpdateAsync}, called on the checker's thread.
 */
public interface UpdateCallback {

    /** info is null when the installed version is the newest. */
    void onUpdateFound(PushConfig info);

    /**
     * error is ErrorCodes.NET when no response arrived, or ErrorCodes.SERVER when the response
     * could not be parsed.
     */
    void onUpdateFailed(String error);
}
