/*
 * Ties one ConsentPresenter to the closing of its dialog. Whatever BaseDialog is passed, the only
 * effect is setDismissed(true) on that presenter, and nothing here ever sets it back to false.
 */
package fenvaro.lib.weather.base.utils;

import app.dialog.BaseDialog;

import com.bumptech.glide.CallbackBase;

/**
 * Marks the consent presenter as dismissed once its dialog closes, so a late consent result does
 * nothing.
 */
public final class ConsentPresenterListener extends CallbackBase {
    public final PromotionFunctionManager.DialogHolder.ConsentPresenter presenter;

    public ConsentPresenterListener(PromotionFunctionManager.DialogHolder.ConsentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        presenter.setDismissed(true);
    }
}
