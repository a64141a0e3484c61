/*
 * Wraps one page in a WeakReference; reference.get() returns null once the page has been
 * collected, so readers must check before use.
 */
package pages;

import java.lang.ref.WeakReference;

import app.page.BasePageHelper;

/**
 * Weak reference to a live page or card in AppGlobals.listeners, so events can reach it without
 * keeping it alive.
 */
public final class PageHolderRef {
    public final WeakReference<BasePageHelper> reference;

    public PageHolderRef(BasePageHelper page) {
        this.reference = new WeakReference<>(page);
    }
}
