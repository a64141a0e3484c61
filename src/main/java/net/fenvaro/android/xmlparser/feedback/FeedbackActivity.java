/*
 * Shows a text box and a send button. Sending a non-empty message passes it to
 * FeedbackViewModel.submit along with the from code, while a loading dialog covers the screen.
 * intentToFeedback puts that code into the intent, and onCreate reads it back. The view model's
 * result is watched by a LiveDataObserver of kind 3 for as long as the activity lives.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.resources.ViewIds;
import app.work.db.ToolbarBinding;

import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;

import net.fenvaro.android.xmlparser.loading.ZLoadingDialog;
import net.fenvaro.android.xmlparser.loading.Z_TYPE;

import viewmodel.ViewModelFactory;

/**
 * Feedback screen of the promotion library: the user writes a message and sends it; a loading
 * dialog shows while FeedbackViewModel sends it, and LiveDataObserver (kind 3) closes the screen
 * on success or shows the failure.
 */
public class FeedbackActivity extends AppCompatActivity {
    private static final String EXTRA_FROM = "from";
    public Dialog loadingDialog;
    public FeedbackViewModel viewModel;

    /**
     * from tells the server which screen the feedback came from (1: the settings).
     */
    public static void intentToFeedback(Activity activity, int from) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class).putExtra(EXTRA_FROM, from));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.promotion_activity_feedback);
        // The binding's views are untyped, hence the casts. The back icon just closes the screen.
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(ViewIds.toolbar));
        ((TextView) toolbar.titleText).setText(StringIds.fenvaro_setting_feedback_title);
        ((View) toolbar.navigationIcon).setOnClickListener(v -> finish());
        final EditText content = findViewById(ViewIds.edit_text_id);
        content.setHint(StringIds.fenvaro_feedback_and_suggestion_hint);
        TextView send = findViewById(ViewIds.feedback_button);
        send.setText(StringIds.fenvaro_send_feedback);

        // The provider gives back the same view model after a rotation, so a send already under
        // way still reports to the new activity.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(getApplication())).get(FeedbackViewModel.class);
        // With this activity as owner, delivery stops once the activity is destroyed.
        viewModel.result.observe(this, new LiveDataObserver(this, 3));
        // A missing extra reads as 0.
        final int from = getIntent().getIntExtra(EXTRA_FROM, 0);
        send.setOnClickListener(v -> {
            // trim makes a message of only spaces count as empty.
            String text = content.getText().toString().trim();
            // An empty message is not sent.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The dialog is built on the first send and reused for later ones.
            if (loadingDialog == null) {
                loadingDialog = new ZLoadingDialog(this)
                        .setLoadingBuilder(Z_TYPE.CIRCLE)
                        .setLoadingColor(Color.BLACK)
                        .setHintText(getString(StringIds.fenvaro_loading))
                        .setHintTextSize(16)
                        .setHintTextColor(Color.GRAY)
                        .create();
            }
            loadingDialog.show();
            // submit returns at once, and the outcome arrives later through viewModel.result.
            viewModel.submit(text, from);
        });
    }
}
