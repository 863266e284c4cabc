/*
 * Acts as the attendee account manager, adding LinkedIn profile and photo import and dialog-based
 * login to the proxy attendee API. Interactive authentication stores the caller's listener and
 * posts a runnable that shows the login dialog. Credential login reports its result through an
 * Observable and also through that stored listener. Registration with AnalyticsTracker is posted
 * through TaskRunner, so onAttachDialog can receive DialogPostWrapper events only after that
 * posted task has run.
 */
package com.lorlevik.liveworx

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pritelor.auth.authentication.Authenticator
import com.pritelor.core.ext.component
import com.pritelor.core.model.ProductModel
import com.pritelor.integration.linkedin.LinkedInAttendeeApi
import com.pritelor.integration.linkedin.LinkedInComponent
import com.pritelor.integration.linkedin.LinkedInImportHelper
import com.pritelor.proxy.auth.ProxyAttendeeApi
import com.squareup.otto.Subscribe
import com.selbero.azimov.Controller
import com.selbero.azimov.interfaces.OnFinishListener
import com.selbero.azimov.otto.DialogPostWrapper
import com.selbero.azimov.services.SocialNetwork
import com.selbero.azimov.tasks.TaskRunner
import com.selbero.azimov.utils.analytics.AnalyticsTracker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference

/**
 * This is the custom attendee api.
 */
class LiveWorxAttendeeApi(product: ProductModel) : ProxyAttendeeApi(), Authenticator {
    /**
     * Looked up once from the product passed in; logout uses the two fields below, while the
     * import paths look the component up again through ProductModel.getInstance().
     */
    private val linkedInComponent: LinkedInComponent =
        product.getComponent(LinkedInComponent::class.java)
    private val linkedInAttendeeApi: LinkedInAttendeeApi = linkedInComponent.attendeeApi
    private val linkedInImportHelper: LinkedInImportHelper = linkedInComponent.importHelper

    /**
     * Starts empty, and each DialogPostWrapper event replaces it; a weak reference does not keep
     * the dialog alive.
     */
    private var mLoginDialog: WeakReference<DialogFragment>

    init {
        // register this instance for posted events
        TaskRunner.post { AnalyticsTracker.register(this) }

        mLoginDialog = WeakReference(null)
    }

    override fun importProfileFromSocialNetwork(activity: Activity, networkType: SocialNetwork?, listener: OnFinishListener) {
        // networkType is nullable, and toString on null gives "null", so a null type goes to the
        // superclass like any other network.
        when (networkType.toString()) {
            "linkedin" -> startLinkedInLogin(activity, listener)
            else -> super.importProfileFromSocialNetwork(activity, networkType, listener)
        }
    }

    protected override fun startLinkedInLogin(activity: Activity, listener: OnFinishListener) {
        component(ProductModel.getInstance(), LinkedInComponent::class)
            .importHelper
            .importProfile(this, activity, listener)
    }

    @Subscribe
    fun onAttachDialog(wrapper: DialogPostWrapper) {
        mLoginDialog = WeakReference(wrapper.dialog)
    }

    /**
     * The superclass session is ended first, then the LinkedIn sign-out, then the import helper's
     * logout.
     */
    override fun logout() {
        super.logout()
        linkedInAttendeeApi.signOut()
        linkedInImportHelper.logout()
    }

    override fun importPhoto(activity: Activity, networkType: SocialNetwork, listener: OnFinishListener) {
        when (networkType.toString()) {
            "linkedin" ->
                component(ProductModel.getInstance(), LinkedInComponent::class)
                    .importHelper
                    .importPhoto(this, activity, listener)
            else -> super.importPhoto(activity, networkType, listener)
        }
    }

    /**
     * Whatever listener is stored here, null included, is the one getOnFinishListener returns for
     * credential login and userCancelled.
     */
    override fun authenticate(activity: FragmentActivity, listener: OnFinishListener?) {
        /**
         * Save the listener for later
         */
        mOnFinishListener = listener

        TaskRunner.post(LoginDialogRunnable(activity))
    }

    override fun authenticate(username: String, password: String): Observable<Boolean> {
        // Login starts again for each subscriber, and each subscription emits exactly one value
        // before completing.
        return Observable.create(
            ObservableOnSubscribe<Boolean> { em ->
                login(
                    Controller.getAppContext(),
                    username,
                    password,
                    object : OnFinishListener {
                        override fun onFinish(changed: Boolean?) {
                            // A null or false result emits false, while the stored listener still
                            // gets the raw value, which may be null.
                            em.onNext(changed == true)
                            em.onComplete()
                            getOnFinishListener()?.onFinish(changed)
                        }
                    }
                )
            }
        )
    }

    /**
     * The stored listener gets null, and the returned Completable is already complete.
     */
    override fun userCancelled(): Completable {
        getOnFinishListener()?.onFinish(null)

        return Completable.complete()
    }
}
