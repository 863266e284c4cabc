/*
 * Shows a login form built in code and signs in with its two fields; the dialog stays open after a
 * failed sign-in and closes once signed in or cancelled.
 */
package com.pritelor.auth.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.pritelor.auth.AuthModule
import com.pritelor.core.model.ProductModel
import com.selbero.azimov.R
import com.selbero.azimov.util.Toaster

/**
 * Asks for a user name and password and signs in through the product's authenticator; it closes
 * once signed in or cancelled.
 */
class LoginDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Looked up in the running product's registry; get throws IllegalArgumentException when no
        // AuthModule is registered.
        val authenticator = ProductModel.getInstance().get(AuthModule::class.java).authenticator()
        val username = EditText(requireContext()).apply { setHint(R.string.attendee_auth_username) }
        val password = EditText(requireContext()).apply {
            setHint(R.string.attendee_auth_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val login = Button(requireContext()).apply { setText(android.R.string.ok) }
        login.setOnClickListener {
            // Each tap starts a new sign-in; a false result shows a toast and leaves the dialog
            // open for another try.
            authenticator.authenticate(username.text.toString(), password.text.toString()).subscribe { done ->
                if (done) dismiss() else Toaster.get().message(getString(R.string.login_failed_generic_msg)).show()
            }
        }
        val cancel = Button(requireContext()).apply { setText(android.R.string.cancel) }
        // The dialog closes only once the cancellation completes.
        cancel.setOnClickListener { authenticator.userCancelled().subscribe { dismiss() } }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The list order is the top-to-bottom order of the form.
            listOf(username, password, login, cancel).forEach(::addView)
        }
    }
}
