package app.lego.adapter;

import app.lego.res.BaseBinderMapper;

/**
 * Data-binding mapper of the lego adapter module. None of its layouts is in this app, so it binds nothing.
 */
public class FourthDataBinderMapper extends BaseBinderMapper {
}
