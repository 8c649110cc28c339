package app.ui.masthead;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlemex.deezer360.R;
import app.masthead.binding2.MastheadCarouselBinding;
import app.ui.masthead.item.MastheadData;
import app.view.ViewUtils;

public class MastheadView extends ConstraintLayout {
    /**
     * Title section animation duration.
     */
    public static int titleTransitionDuration = 0;
    public MastheadCarouselBinding binding;

    /**
     * Animate the view to the height required by the subtitle, or to zero when there is none.
     *
     * @param divider      The view to animate
     * @param item         The masthead data maintaining the contents.
     * @param pageListener The animation listener.
     */
    public static void bindTitleSection(View divider, MastheadData item, Animator.AnimatorListener pageListener) {
        // Item must be non-null. A null or empty subtitle gives a target height of 0.
        CharSequence subtitle = item.getSubtitle();

        int height = 0;
        if (!TextUtils.isEmpty(subtitle)) {
            Resources resources = divider.getResources();
            height += resources.getDimensionPixelSize(R.dimen.masthead_title_section_height_minus_title);
            // Text width is screen width minus both margins. For example, 1080 px and 24 px
            // margins give 1032 px.
            int maxTitleWidth = resources.getDisplayMetrics().widthPixels
                    - 2 * resources.getDimensionPixelOffset(R.dimen.masthead_title_horizontal_margin);
            height += ViewUtils.measureTextHeight(resources, subtitle, R.dimen.scaled_20sp, Typeface.DEFAULT_BOLD, maxTitleWidth, Layout.Alignment.ALIGN_CENTER);
        }

        // The duration is static, so it is shared by every MastheadView.
        ViewUtils.animateHeight(divider, height, titleTransitionDuration, pageListener);
    }

    /**
     * Bind data item to this masthead.
     *
     * @param item The data item of this masthead
     */
    public void setMastheadData(MastheadData item) {
        // Ids 20 and 17 must match the ones handled in MastheadTitleBinding.
        binding.setVariable(20, item);
        binding.executePendingBindings();
        setupViewPagerWithData(item);
    }

    /**
     * Set the MastheadTitleAnimationListener to the MastheadItemView(Data Binding)
     *
     * @param animationListener The animation listener for title section animation
     */
    public void setMastheadTitleSectionAnimationListener(Animator.AnimatorListener animationListener) {
        binding.setVariable(17, animationListener);
        binding.executePendingBindings();
    }

    //------------------------------------------------------------------------------------------------
    //                                      private method
    //------------------------------------------------------------------------------------------------

    private void setupViewPagerWithData(MastheadData item) {
        binding.pager.getCurrentItem();
        throw null;
    }

    /**
     * Changes the duration for all instances, not just this one.
     */
    public void setMastheadTitleTranstionDuration(int titleTransitionDuration) {
        this.titleTransitionDuration = titleTransitionDuration;
    }

    protected MastheadView() {
        super(null);
    }
}
