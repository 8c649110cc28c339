package app.view;

import app.lego.res.BaseBinderMapper;

/**
 * Data-binding mapper of the view module. None of its layouts is in this app, so it binds nothing.
 */
public class FifthDataBinderMapper extends BaseBinderMapper {
}
