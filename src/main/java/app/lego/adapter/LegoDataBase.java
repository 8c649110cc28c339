/*
 * Base type for adapter input, with factories that wrap a model list or a single model in a
 * LegoData that has no callback.
 */
package app.lego.adapter;

import app.adapter.Model;

import java.util.Collections;
import java.util.List;

public abstract class LegoDataBase {

    public static LegoDataBase ofBricks(List<? extends Model> it) {
        return new LegoData(it, null);
    }

    public static LegoDataBase ofBrick(Model it) {
        List list = Collections.singletonList(it);
        return new LegoData(list, null);
    }
}
