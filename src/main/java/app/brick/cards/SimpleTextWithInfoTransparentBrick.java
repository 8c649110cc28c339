package app.brick.cards;

import com.garlemex.deezer360.R;

/**
 * Same data and binding as SimpleTextWithInfoBrick, differing only in its layout,
 * brick_simple_text_with_info_transparent_background.
 */
public final class SimpleTextWithInfoTransparentBrick extends SimpleTextWithInfoBaseBrick {
    public SimpleTextWithInfoTransparentBrick(String id, int position, String info) {
        super(id, position, info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_simple_text_with_info_transparent_background;
    }
}
