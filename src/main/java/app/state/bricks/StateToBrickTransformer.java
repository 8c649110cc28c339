/*
 * Renders a SubmitUiModel as LegoDataBase content. It shows a loading brick while loading, an
 * error brick with a retry action on failure, or whatever the wrapped transformer makes of the
 * data. The data transformer, retry listener and full-screen flag are fixed at construction and
 * shared by every transform call.
 */
package app.state.bricks;

import app.adapter.SingleItemGroup;

import app.brick.cards.BrickActionListener;
import app.brick.cards.ErrorBrick;
import app.brick.cards.LoadingBrick;

import app.content.model.SubmitUiModel;

import app.lego.adapter.LegoDataBase;

import app.request2.Transformer;

import com.garlemex.deezer360.R;

import kotlin.jvm.internal.Intrinsics;

public final class StateToBrickTransformer<T> implements Transformer<SubmitUiModel<T>, LegoDataBase> {
    /**
     * May be null; it is passed unchanged to the error brick.
     */
    public final BrickActionListener tryAgainAction;
    public final Transformer<T, LegoDataBase> transformer;
    public final boolean useFullScreen;

    public StateToBrickTransformer(Transformer<T, LegoDataBase> transformer, BrickActionListener tryAgainAction, boolean useFullScreen) {
        if (transformer == null) {
            Intrinsics.throwJavaNpe("transformer");
            throw null;
        }
        this.transformer = transformer;
        this.tryAgainAction = tryAgainAction;
        this.useFullScreen = useFullScreen;
    }

    // Bit 2 of the mask defaults tryAgainAction to null, bit 4 defaults useFullScreen to true
    public StateToBrickTransformer(Transformer transformer, BrickActionListener tryAgainAction, boolean useFullScreen, int mask) {
        // Mask 6 applies both defaults, mask 2 drops the action but keeps the given useFullScreen,
        // and mask 0 uses both arguments as given.
        this(transformer, (mask & 2) != 0 ? null : tryAgainAction, (mask & 4) != 0 ? true : useFullScreen);
    }

    @Override
    public LegoDataBase transform(SubmitUiModel<T> state) {
        if (state == null) {
            Intrinsics.throwJavaNpe("result");
            throw null;
        }

        final LegoDataBase retour;
        // Loading is checked first, so a loading state that also has an error or data still shows
        // the loading brick. A state with none of the three falls back to loading too.
        if (state.isLoading()) {
            retour = loadingState();
        } else {
            if (state.hasError()) {
                state.getError();

                BrickActionListener action = tryAgainAction;
                // The brick id and the text and icon resources are fixed, so every failure shows
                // the same offline message whatever the error is.
                ErrorBrick errorBrick = new ErrorBrick("SUBMIT_UI_MODEL_TRANSFORMER_BRICK_ID_ERROR", R.string.dz_offline_title_unabletoloadpage_mobile, R.string.s360_infomessage_text_checkconnectdisableairplanemode_sony360, R.string.dz_legacy_action_tryagain, R.drawable.ic_alert, action);
                retour = LegoDataBase.ofBrick(new SingleItemGroup(errorBrick));
                Intrinsics.checkExpressionValueIsNotNull(retour, "LegoData.from(errorBrick.toBrickset())");
            } else {
                if (state.hasData()) {
                    T data = state.getData();
                    // The wrapped transformer's result must be a non-null LegoDataBase; the check
                    // and the cast throw otherwise.
                    Object transObj = transformer.transform(data);
                    Intrinsics.checkExpressionValueIsNotNull(transObj, "transformer.transform(data)");
                    retour = (LegoDataBase) transObj;
                } else {
                    retour = loadingState();
                }

            }


        }

        return retour;
    }

    public final LegoDataBase loadingState()
    {
        LegoDataBase retour;

        // A useFullScreen of true hands -1 to the loading brick; false hands -2.
        int heightParam = -2;
        if (useFullScreen) {
            heightParam = -1;
        }

        LoadingBrick loadingBrick = new LoadingBrick(heightParam);
        retour = LegoDataBase.ofBrick(new SingleItemGroup(loadingBrick));
        Intrinsics.checkExpressionValueIsNotNull(retour, "LegoData.from(LoadingBri\u2026eightParam).toBrickset())");

        return  retour;
    }
}
