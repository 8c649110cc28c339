package app.brick.cards;

import com.garlemex.deezer360.R;

/**
 * Concrete text-with-info brick that only chooses the brick_simple_text_with_info layout; data and
 * binding come from the base class.
 */
public final class SimpleTextWithInfoBrick extends SimpleTextWithInfoBaseBrick {
    public SimpleTextWithInfoBrick(String id, int position, String info) {
        super(id, position, info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_simple_text_with_info;
    }
}
