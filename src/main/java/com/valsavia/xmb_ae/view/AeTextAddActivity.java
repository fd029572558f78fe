/*
 * Collects one line of text of up to 35 characters and returns it trimmed to the caller, under the
 * "data" extra with RESULT_OK. Cancelling finishes without setting a result. A text watcher shows
 * the clear button only while there is text, updates the character counter, and cuts input that
 * goes past the limit. The font button is hidden and only shows a placeholder toast.
 */
package com.valsavia.xmb_ae.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.base.BaseActivity;

public class AeTextAddActivity extends BaseActivity {

    public AeTextAddActivity() {
        super(R.layout.activity_ae_add_text);
    }

    /**
     * A single limit drives both the counter text and the truncation in the watcher.
     */
    private int maxLength = 35;
    private EditText editText;
    private View ivClearAll;
    private TextView tvFonts;
    private TextView tvHint;

    /**
     * The caller gets the text back in onActivityResult under the requestCode it passes here.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AeTextAddActivity.class), requestCode);
    }

    @Override
    public void initView() {
        editText = findViewById(R.id.et_);
        ivClearAll = findViewById(R.id.iv_clear_all);
        tvFonts = findViewById(R.id.tv_);
        tvHint = findViewById(R.id.tv_hint);
        // INVISIBLE hides the font button but keeps its layout space.
        tvFonts.setVisibility(View.INVISIBLE);
        tvHint.setText("字数：0/" + maxLength);
        tvFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("待实现");
            }
        });
        findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        findViewById(R.id.iv_done).setOnClickListener(view -> {
            var intent = new Intent();
            // Trimming here means an entry of only spaces comes back as an empty string.
            intent.putExtra("data", editText.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();

        });
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {


                // Visibility changes only when the empty/non-empty state flips, not on every
                // keystroke.
                if (!TextUtils.isEmpty(s) && ivClearAll.getVisibility() == View.GONE) {
                    ivClearAll.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s) && ivClearAll.getVisibility() == View.VISIBLE) {
                    ivClearAll.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(s)) {
                    tvHint.setText("字数：0/" + maxLength);
                    return;
                }
                // The counter uses the trimmed length, so leading and trailing spaces are not
                // counted.
                var length = s.toString().trim().length();
                if (length > maxLength) {
                    // Typing a 36th character cuts the text back to its first 35, moves the cursor
                    // to the end and shows 35/35. This setText fires the watcher again on the
                    // shortened text.
                    editText.setText(s.toString().substring(0, maxLength));
                    editText.setSelection(maxLength);
                    tvHint.setText("字数：" + maxLength + "/" + maxLength);
                } else {
                    tvHint.setText("字数：" + length + "/" + maxLength);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Focuses the input so typing can start as soon as the screen opens.
        editText.requestFocus();
    }
}
