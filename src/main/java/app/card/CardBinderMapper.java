package app.card;

import app.lego.res.BaseBinderMapper;

/**
 * Data-binding mapper of the cards module. None of its layouts is in this app, so it binds nothing.
 */
public class CardBinderMapper extends BaseBinderMapper {
}
