/*
 * Configures the product by adding an auth module and several app components to the proxy
 * product's registrations, and chooses which account manager serves attendees. Each registration
 * override calls its superclass first, so these registrations follow the inherited ones.
 */
package com.lorlevik.liveworx

import android.content.Context
import app.recommendations.screen.DefaultRecommendationsComponent
import app.recommendations.screen.RecommendationsComponent
import com.pritelor.auth.AuthModule
import com.pritelor.auth.impl.DefaultAuthModule
import com.pritelor.core.ext.component
import com.pritelor.features.app.badges.BadgeComponent
import com.pritelor.features.app.game.leaderboard.LeaderboardComponent
import com.pritelor.integration.linkedin.LinkedInComponent
import com.pritelor.integration.linkedin.LinkedInProduct
import com.pritelor.integration.linkedin.account.LinkedInAccountManager
import com.pritelor.proxy.ProxyProductCustom
import com.selbero.azimov.services.AccountManager

class ProductCustom(context: Context) : ProxyProductCustom(context) {

    override fun registerModules() {
        super.registerModules()

        registerModule(AuthModule::class.java, DefaultAuthModule(this))
    }

    protected override fun registerAppComponents() {
        super.registerAppComponents()

        registerAppComponent(LeaderboardComponent(mContext, this))

        // LinkedIn component.
        registerAppComponent(LinkedInProduct(mContext, this))

        registerAppComponent(BadgeComponent(mContext, this))

        // Unlike the three components above, recommendations are registered through
        // registerModule, keyed by the RecommendationsComponent interface.
        registerModule(RecommendationsComponent::class.java, DefaultRecommendationsComponent(this))

    }

    /**
     * Builds a new instance on every call: LiveWorxAttendeeApi when the authenticator is enabled
     * in the config, otherwise a LinkedInAccountManager over the LinkedIn component.
     */
    override fun getAttendeeApi(): AccountManager {
        return if (getConfig().isAuthenticatorEnabled()) {
            LiveWorxAttendeeApi(this)
        } else {
            LinkedInAccountManager(component(this, LinkedInComponent::class))
        }
    }
}
