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

    /** Signs in at the proxy; its answer starts the session of the attendee it names. */
    protected void login(Context context, String username, String password, OnFinishListener listener) {
        ProxySignIn.Answer answer = ProxySignIn.signIn(username, password);
        if (answer != null) {
            startSession(answer.token(), answer.attendee(), answer.privileged());
        }
        listener.onFinish(answer != null);
    }
}
