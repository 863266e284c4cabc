/*
 * Imports a LinkedIn photo or profile for an attendee, and first makes sure a valid session
 * exists. It does this through checkLogin, which runs the import at once or only after a login
 * flow succeeds. Each import runs on the io scheduler and is held in the shared disposables, so
 * logout can cancel it. Results reach the OnFinishListener, either directly or through an import
 * callback built by AttendeeApi. The instance registers itself with AnalyticsTracker, so it
 * receives the loading dialog it later dismisses and the attendee logout events.
 */
package com.pritelor.integration.linkedin

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.pritelor.integration.linkedin.domain.ImportPhotoUseCase
import com.pritelor.integration.linkedin.domain.ImportProfileUseCase
import com.pritelor.integration.linkedin.login.LoginResult
import com.pritelor.integration.linkedin.login.LoginUseCase
import com.squareup.otto.Subscribe
import com.selbero.azimov.data.tracking.AnalyticsTracker
import com.selbero.azimov.interfaces.OnFinishListener
import com.selbero.azimov.otto.DialogPostWrapper
import com.selbero.azimov.services.AttendeeApi
import com.selbero.azimov.util.ThreadUtils
import com.selbero.azimov.util.Toaster
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

open class LinkedInImportHelper(
  private val component: LinkedInComponent,
  private val importPhotoUseCase: ImportPhotoUseCase = component.importPhotoUseCase(),
  private val importProfileUseCase: ImportProfileUseCase = component.importProfileUseCase(),
  private val loginManager: LoginManager = component.loginManager()
) {

  /**
   * Holds pending import subscriptions; clearing them on logout keeps late results from reaching
   * listeners.
   */
  protected val disposables = CompositeDisposable()
  /**
   * Weak, so the helper never keeps a dialog alive; it starts empty, and dismissing before any
   * dialog arrives does nothing.
   */
  protected var lastLoadingDialog: WeakReference<DialogFragment> = WeakReference(null)

  init {
    // Registration is posted to the UI thread, so it may happen after the constructor returns.
    ThreadUtils.runOnUiThread { AnalyticsTracker.register(this) }
  }

  open fun logout() {
    disposables.clear()
    loginManager.logout()
    lastLoadingDialog.clear()
  }

  @Subscribe
  fun onAttachDialog(wrapper: DialogPostWrapper) {
    lastLoadingDialog = WeakReference(wrapper.dialog)
  }

  @Subscribe
  fun onAttendeeLogout(logout: AttendeeApi.OnAttendeeLogout) = this.logout()

  open fun importPhoto(
    attendeeApi: AttendeeApi,
    activity: Activity,
    onFinishListener: OnFinishListener
  ) {

    checkLogin(activity, onFinishListener) { _, listener ->
      disposables += importPhotoUseCase.importPhoto()
        .subscribeOn(Schedulers.io())
        .subscribeBy(
          onError = { listener.onFinish(false) },
          onSuccess = {
            attendeeApi.updatePhoto(it, null, listener)
          }
        )
    }

    // Runs as soon as checkLogin returns, not when the import ends, so the dialog closes while
    // login or import may still be pending.
    ThreadUtils.runOnUiThread {
      lastLoadingDialog.get()?.dismiss()
    }
  }

  open fun importProfile(
    attendeeApi: AttendeeApi,
    activity: Activity,
    onFinishListener: OnFinishListener
  ) {

    checkLogin(activity, onFinishListener) { ctx, listener ->
      val callback = attendeeApi.createImportCallback(ctx, listener)
      disposables += importProfileUseCase.importProfile()
        .subscribeOn(Schedulers.io())
        .subscribeBy(
          onError = { callback.onFailure(null) },
          onSuccess = { callback.onSuccess(it) }
        )
    }

    ThreadUtils.runOnUiThread {
      lastLoadingDialog.get()?.dismiss()
    }
  }

  // Runs the block right away when logged in, otherwise only after a successful LinkedIn login.
  protected fun checkLogin(
    activity: Activity,
    onFinishListener: OnFinishListener,
    block: (activity: Activity, onFinishListener: OnFinishListener) -> Unit
  ) {
    if (loginManager.isLoggedIn()) {
      block(activity, onFinishListener)
    } else {
      val activityRef = WeakReference(activity)
      // Holds the activity only weakly during login; if it is gone on success the listener gets
      // false, and a cancel reports null to tell it apart from a failure.
      LoginUseCase(component).login(activity) { result ->
        when (result) {
          is LoginResult.Success -> {
            activityRef.get()?.let {
              block(it, onFinishListener)
            } ?: onFinishListener.onFinish(false)
          }
          is LoginResult.Failed -> onFinishListener.onFinish(false)
          is LoginResult.Cancelled -> onFinishListener.onFinish(null)
          is LoginResult.Error -> {
            // A toast appears only for a non-blank message; the listener gets false either way.
            result.message
              .takeUnless { it.isNullOrBlank() }
              ?.let { Toaster.get().message(it).show() }
            onFinishListener.onFinish(false)
          }
        }
      }
    }
  }
}
