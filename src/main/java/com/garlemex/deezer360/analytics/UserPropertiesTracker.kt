package com.garlemex.deezer360.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * User properties sent with the analytics events of the signed in user.
 */
object UserPropertiesTracker {

    private const val SUBSCRIBED = "subscribed"

    fun setSubscribed(subscribed: Boolean) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
            .setUserProperty(SUBSCRIBED, subscribed.toString())
    }
}
