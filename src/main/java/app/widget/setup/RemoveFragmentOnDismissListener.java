/*
 * When the tutorial dialog is dismissed, removes its fragment from the parent fragment manager.
 * commitAllowingStateLoss lets the removal go through even after the host has saved its state,
 * where a plain commit would throw. The cost is that the removal may not be kept across a restore.
 */
package app.widget.setup;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class RemoveFragmentOnDismissListener implements DialogInterface.OnDismissListener {
    public final WidgetPinFragment.TutorialDialogFragment fragment;

    public RemoveFragmentOnDismissListener(WidgetPinFragment.TutorialDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Fragment fragment = this.fragment;
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }
}
