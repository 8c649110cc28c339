/*
 * Sends two kinds of Firebase Analytics events: screen views named openscreen and user actions
 * named uaevent, each with a Bundle of string parameters. Screen and event names come from the
 * enums below and get the prefix 360App_. Extra parameters use the key names held by ParamKey.
 * initialize and both trackers each fetch the FirebaseAnalytics instance for the given context
 * themselves, so this object keeps no state.
 */
package app.adjust

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

@Suppress("MagicNumber")
object AnalyticsTracker {
	
	/**
	 * Only obtains the FirebaseAnalytics instance and discards it; each tracking call fetches it
	 * again.
	 */
	fun initialize(context: Context) {
		FirebaseAnalytics.getInstance(context)
	}
	
	fun trackOpenScreen(context: Context, openScreen: OpenScreen) {
		val params = Bundle().apply {
			// contentId is added only when present, so a screen with no content id sends just
			// screenname.
			openScreen.contentId?.let { putString(ParamKey.CONTENT_ID.paramName, it) }
			// For example, ScreenName.ArtistDetail is sent as "360App_ArtistDetail".
			putString(
				"screenname",
				"360App_${openScreen.screenName.analyticsName}"
			)
		}
		FirebaseAnalytics.getInstance(context).logEvent("openscreen", params)
	}
	
	fun trackEvent(context: Context, eventCategory: EventCategory) {
		val params = Bundle().apply {
			// A Bundle keeps the last value per key, so two params with the same ParamKey send
			// only the later value.
			eventCategory.params.forEach {
				putString(it.param.paramName, it.value)
			}
			// Written after the params. No ParamKey is named eventcategory, so a param cannot
			// overwrite it.
			putString(
				"eventcategory",
				"360App_${eventCategory.event.analyticsName}"
			)
		}
		FirebaseAnalytics.getInstance(context).logEvent("uaevent", params)
	}
	
	data class OpenScreen(val screenName: ScreenName, val contentId: String? = null)
	/**
	 * params defaults to empty, so an event can be sent with only its eventcategory.
	 */
	data class EventCategory(val event: AnalyticsEvent, val params: List<EventParams> = emptyList())
	data class EventParams(val param: ParamKey, val value: String)
	
	/**
	 * paramName is the Bundle key used by both tracking methods.
	 */
	enum class ParamKey(val paramName: String) {
		CONTENT_ID("contentId"),
		CONTENT_TYPE("contentType")
	}
	
	/**
	 * analyticsName is the text placed after the 360App_ prefix in eventcategory; the constant's
	 * own name is never sent.
	 */
	@Suppress("EnumNaming")
	enum class AnalyticsEvent(val analyticsName: String) {
		ManualLoginLogin("ManualLogin_Login"),
		ManualLoginCreateAccount("ManualLogin_CreateAccount"),
		SSOConnectWithExistingAccount("SSO_ConnectWithExistingAccount"),
		NotHiFiConnectWithAnotherAccount("NotHiFi_ConnectWithAnotherAccount"),
		OnBoardSonyOptimize("Onboard_Sony_Optimize"),
		OnBoardSonySkip("Onboard_Sony_Skip"),
		OnBoardHRTFRetry("Onboard_HRTF_Retry"),
		OnboardSampleTrackPlay("Onboard_SampleTrack_Play"),
		OnboardSampleTrackContinue("Onboard_SampleTrack_Continue"),
		AddToFavourite("AddToFavourite"),
		RemoveFromFavorites("RemoveFromFavorites"),
		ExploreSelectionDirectPlay("Explore_Selection_DirectPlay"),
		ExploreSelectionDetailsDirectPlay("Explore_Selection_Details_DirectPlay"),
		ArtistDetailDirectPlay("ArtistDetail_DirectPlay"),
		DetailpagePlay("Detailpage_Play"),
		DetailpagePlayAll("Detailpage_PlayAll"),
		ProfileLogout("Profile_Logout");
	}
	
	/**
	 * analyticsName is the text placed after the 360App_ prefix in screenname.
	 */
	@Suppress("EnumNaming")
	enum class ScreenName(val analyticsName: String) {
		ManualLogin("ManualLogin"),
		SSO("SSO"),
		NotHiFi("NotHiFi"),
		OnBoardSony("Onboard_Sony"),
		OnBoardHRTF("Onboard_HRTF"),
		OnboardSampleTrack("Onboard_SampleTrack"),
		ExploreSelection("Explore_Selection"),
		ExploreSelectionDetails("Explore_Selection_Details"),
		ExploreArtists("Explore_Artists"),
		ArtistDetail("ArtistDetail"),
		PlaylistDetail("PlaylistDetail"),
		AlbumDetail("AlbumDetail"),
		Player("Player"),
		MyCollection("MyCollection"),
		MyCollectionFavouriteTracks("MyCollection_FavouriteTracks"),
		MyCollectionPlaylists("MyCollection_Playlists"),
		MyCollectionAlbums("MyCollection_Albums"),
		Profile("Profile"),
		ProfileAbout360Tech("Profile_About360Tech");
	}
}
