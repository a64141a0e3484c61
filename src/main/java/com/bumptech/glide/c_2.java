package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding helper kept under the name the generated bindings use (not part of Glide).
 * <pre>
 * c_2.c(id, root): finds the view with id among root's children and their descendants (root
 *                  itself is not matched), or null
 * </pre>
 * The promotion state and calls once merged here are promotion.PromotionSdk.
 */
public final class c_2 {

    private c_2() {
    }

    public static View c(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
