package com.pritelor.auth.authentication

import androidx.fragment.app.FragmentActivity
import com.selbero.azimov.interfaces.OnFinishListener
import io.reactivex.Completable
import io.reactivex.Observable

/** Signs an attendee in with a user name and password. */
interface Authenticator {
    /** Asks for the credentials; the listener gets the outcome, null when cancelled. */
    fun authenticate(activity: FragmentActivity, listener: OnFinishListener?)

    /** True only when the credentials signed the attendee in. */
    fun authenticate(username: String, password: String): Observable<Boolean>

    fun userCancelled(): Completable
}
