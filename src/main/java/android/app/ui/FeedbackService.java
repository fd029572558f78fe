package android.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.app.video.AppHelper;
import com.valsavia.mta.util.XMBApi;

/**
 * The feedback form: a non-empty text is sent through XMBApi's report path.
 */
public class FeedbackService {
    private static final String EVENT_FEEDBACK = "feedback";
    private static AlertDialog dialog;

    public static void open(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.xmta_feedback_ui, null);
        final EditText input = view.findViewById(R.id.et_feedback);
        final TextView state = view.findViewById(R.id.tv_feedback_state);
        view.findViewById(R.id.btn_feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    AppHelper.showText(activity, activity.getString(R.string.feedback_empty));
                    return;
                }
                // XMBApi posts the report on its own io thread
                XMBApi.sendEvent(EVENT_FEEDBACK, text);
                input.setText("");
                state.setText(R.string.feedback_sent);
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_title)
                .setView(view)
                .setNegativeButton("关闭", null)
                .show();
        dialog.setOwnerActivity(activity);
    }

    /** Closes the form if it is open (a destroyed activity has taken its window already). */
    public static void release() {
        if (dialog != null && !dialog.getOwnerActivity().isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
