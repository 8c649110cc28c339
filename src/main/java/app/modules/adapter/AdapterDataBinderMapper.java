package app.modules.adapter;

import app.lego.res.BaseBinderMapper;

/**
 * Data-binding mapper of the adapter module. None of its layouts is in this app, so it binds nothing.
 */
public class AdapterDataBinderMapper extends BaseBinderMapper {
}
