/*
 * LegoAdapter built without a lifecycle owner, whose releaseResources repeats the base cleanup
 * steps.
 */
package com.garlemex.uikit.lego;

public class NestedLegoAdapter extends LegoAdapter {

    public NestedLegoAdapter() {
    }

    @Override
    public void releaseResources() {
        disposables.clear();
        sections.unbindAll();
        recyclerView = null;
    }
}
