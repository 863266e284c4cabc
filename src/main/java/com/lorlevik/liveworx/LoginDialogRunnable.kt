/*
 * Shows a new LoginDialogFragment on the activity's support fragment manager, tagged "login", each
 * time it runs.
 */
package com.lorlevik.liveworx

import androidx.fragment.app.FragmentActivity
import com.pritelor.auth.login.LoginDialogFragment

/**
 * Shows the login dialog.
 */
internal class LoginDialogRunnable(private val activity: FragmentActivity) : Runnable {
    override fun run() {
        LoginDialogFragment().show(activity.supportFragmentManager, "login")
    }
}
