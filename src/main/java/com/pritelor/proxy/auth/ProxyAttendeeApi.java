package com.pritelor.proxy.auth;

import android.content.Context;

import com.selbero.azimov.interfaces.OnFinishListener;
import com.selbero.azimov.services.AttendeeApi;

import proxy.signin.ProxySignIn;

/**
 * The attendee's account signed in through the proxy.
 */
public class ProxyAttendeeApi extends AttendeeApi {

    /** Told the outcome of a sign-in that is under way. */
    protected OnFinishListener mOnFinishListener;

    protected OnFinishListener getOnFinishListener() {
        return mOnFinishListener;
    }

    /** Signs in at the proxy; the token it gives starts the attendee's session. */
    protected void login(Context context, String username, String password, OnFinishListener listener) {
        String token = ProxySignIn.signIn(username, password);
        if (token != null) {
            startSession(token);
        }
        listener.onFinish(token != null);
    }
}
