/*
 * A single callback method; the int it receives is the clicked button's view id.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

/**
 * Told which button of a promotion dialog was clicked, by its view id.
 */
public interface OnDialogClickListener {
    void onClick(int id);
}
