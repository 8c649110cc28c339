package app.data.model;

import app.wrap.ListWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of typed items, as a mixed JSON array gives them.
 */
public class TypedItemList extends ListWrapper<TypedItem> {

    public TypedItemList(List<TypedItem> list) {
        super(list);
    }

    public static TypedItemList fromArray(TypedItem[] items) {
        return new TypedItemList(new ArrayList<>(Arrays.asList(items)));
    }
}
