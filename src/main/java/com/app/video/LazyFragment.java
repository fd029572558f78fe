package com.app.video;

import android.os.Bundle;
import android.view.View;

/**
 * A tab that loads its content only when first selected. MainActivity calls lazyLoad() while
 * isLoaded() is false; the tab's view may not exist yet then, so onLazyLoad() waits for it.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void lazyLoad() {
        loaded = true;
        if (getView() != null) {
            onLazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loaded) {
            onLazyLoad();
        }
    }

    protected abstract void onLazyLoad();
}
