/*
 * Turns the logged-in user's auth data into the profile screen's list data. It builds a user
 * account card, eight text rows, a version row and a logout button. Each item is wrapped in its
 * own single-item group and added in display order. Every clickable item reports to the one
 * listener given at construction, and only the id string differs between them.
 */
package app.profile.handlers;

import app.adapter.SingleItemGroup;
import app.auth2.PreferencesStore.UserAuthData;
import app.brick.cards.BrickActionListener;
import app.brick.cards.ButtonBrick;
import app.brick.cards.SimpleTextBrick;
import app.brick.cards.SimpleTextWithInfoTransparentBrick;
import app.brick.cards.UserInfoBrick;
import app.lego.adapter.LegoDataBase;
import app.request2.Transformer;

import com.garlemex.deezer360.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProfileBricksProvider implements Transformer<UserAuthData, LegoDataBase> {
    /**
     * Shared by the account card, every text row and the logout button; the version row is the
     * only brick built without it.
     */
    public final BrickActionListener profileSource;

    public ProfileBricksProvider(BrickActionListener brickActionListener) {
        this.profileSource = brickActionListener;
    }

    /**
     * Builds a fresh list on every call, so the result reflects only the auth data passed in. The
     * order of the add calls is the order shown on screen.
     */
    @Override
    public LegoDataBase transform(UserAuthData userAuthData) {
        ArrayList arrayList = new ArrayList();
        // The auth data is passed to the account card as given, with no null check here.
        UserInfoBrick userInfoBrick = new UserInfoBrick("BRICK_ID_USER_ACCOUNT", userAuthData, this.profileSource);
        SingleItemGroup userInfoBrickset = new SingleItemGroup<>(userInfoBrick);
        Intrinsics.checkExpressionValueIsNotNull(userInfoBrickset, "UserInfoBrick(BRICK_ID_U\u2026            .toBrickset()");
        arrayList.add(userInfoBrickset);
        // The first text row opens audio settings and is titled with the equalizer string; the
        // false argument is passed the same way to all eight text rows.
        SimpleTextBrick simpleTextBrick = new SimpleTextBrick("BRICK_ID_AUDIO_SETTINGS", R.string.dz_legacy_option_equalizer_title, false, this.profileSource);
        SingleItemGroup simpleTextBrickset = new SingleItemGroup<>(simpleTextBrick);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset);
        SimpleTextBrick simpleTextBrick2 = new SimpleTextBrick("BRICK_ID_APP_SETTINGS", R.string.dz_legacy_settings_v2_app, false, this.profileSource);
        SingleItemGroup simpleTextBrickset2 = new SingleItemGroup<>(simpleTextBrick2);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset2, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset2);
        SimpleTextBrick simpleTextBrick3 = new SimpleTextBrick("BRICK_ID_HELP", R.string.dz_legacy_settings_help, false, this.profileSource);
        SingleItemGroup simpleTextBrickset3 = new SingleItemGroup<>(simpleTextBrick3);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset3, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset3);
        // The community and about rows use their own title strings, while the other text rows use
        // shared legacy strings.
        SimpleTextBrick simpleTextBrick4 = new SimpleTextBrick("BRICK_ID_COMMUNITY", R.string.s360_myprofile_title_deezercommunity_sony360, false, this.profileSource);
        SingleItemGroup simpleTextBrickset4 = new SingleItemGroup<>(simpleTextBrick4);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset4, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset4);
        SimpleTextBrick simpleTextBrick5 = new SimpleTextBrick("BRICK_ID_SONY_ABOUT", R.string.s360_myprofile_title_about360realityaudio_sony360, false, this.profileSource);
        SingleItemGroup simpleTextBrickset5 = new SingleItemGroup<>(simpleTextBrick5);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset5, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset5);
        SimpleTextBrick simpleTextBrick6 = new SimpleTextBrick("BRICK_ID_TERMS_CONDITIONS", R.string.dz_offerwall_title_termsandconditions_mobile, false, this.profileSource);
        SingleItemGroup simpleTextBrickset6 = new SingleItemGroup<>(simpleTextBrick6);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset6, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset6);
        SimpleTextBrick simpleTextBrick7 = new SimpleTextBrick("BRICK_ID_PRIVACY_POLICY", R.string.dz_legacy_title_privacyPolicy, false, this.profileSource);
        SingleItemGroup simpleTextBrickset7 = new SingleItemGroup<>(simpleTextBrick7);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset7, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset7);
        SimpleTextBrick simpleTextBrick8 = new SimpleTextBrick("BRICK_ID_APP_LICENCE", R.string.dz_legacy_title_licences, false, this.profileSource);
        SingleItemGroup simpleTextBrickset8 = new SingleItemGroup<>(simpleTextBrick8);
        Intrinsics.checkExpressionValueIsNotNull(simpleTextBrickset8, "SimpleTextBrick(BRICK_ID\u2026            .toBrickset()");
        arrayList.add(simpleTextBrickset8);
        // The version text is a fixed string in this code, not read from the package, so it
        // changes only when this literal is edited.
        SimpleTextWithInfoTransparentBrick simpleTextWithInfoTransparentBrick = new SimpleTextWithInfoTransparentBrick("BRICK_ID_APP_VERSION", R.string.dz_legacy_title_version, "1.0.7");
        SingleItemGroup versionBrickset = new SingleItemGroup<>(simpleTextWithInfoTransparentBrick);
        Intrinsics.checkExpressionValueIsNotNull(versionBrickset, "TransparentBackgroundSim\u2026            .toBrickset()");
        arrayList.add(versionBrickset);
        // The logout button comes last and uses the same listener, which can tell it apart from
        // the text rows by its id.
        ButtonBrick buttonBrick = new ButtonBrick("BRICK_ID_LOG_OUT", R.string.dz_legacy_action_logout, this.profileSource);
        SingleItemGroup buttonBrickset = new SingleItemGroup<>(buttonBrick);
        Intrinsics.checkExpressionValueIsNotNull(buttonBrickset, "ButtonBrick(BRICK_ID_LOG\u2026            .toBrickset()");
        arrayList.add(buttonBrickset);
        // Wraps the eleven groups into the adapter's list data in the order they were added.
        LegoDataBase ofBricks = LegoDataBase.ofBricks(arrayList);
        Intrinsics.checkExpressionValueIsNotNull(ofBricks, "LegoData.from(brickSets)");
        return ofBricks;
    }
}
