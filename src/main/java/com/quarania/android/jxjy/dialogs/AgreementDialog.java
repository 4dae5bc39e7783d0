/*
 * Shows a dialog that cannot be cancelled, with agreement text in which two bracketed titles are
 * tinted and clickable. Each title opens HtmlActivity with a title string and a page URL built by
 * HttpHostUtil. The "not agree" button closes the dialog and finishes the host activity. The
 * "agree" button closes the dialog and then tells the optional OnAgreeListener. The text and all
 * click handling are set up in onCreate, so the listener may be set any time before the agree
 * button is tapped.
 */
package com.quarania.android.jxjy.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.quarania.android.jxjy.ui.HtmlActivity;

public class AgreementDialog extends Dialog {
    /**
     * Both flags are six characters long, brackets included, which is why the span ranges below
     * use index + 6.
     */
    private final String AGREEMENT_FLAG1 = "《用户协议》";
    private final String AGREEMENT_FLAG2 = "《隐私政策》";
    /**
     * The host activity is used to start the linked pages, read strings and finish on refusal.
     */
    private Activity activity;
    private TextView mAgreementText;
    private TextView mNotAgreeTextView;
    private TextView mAgreeTextView;
    private OnAgreeListener onAgreeListener;

    public interface OnAgreeListener {
        void onAgreeButtonClicked(View v);
    }

    public AgreementDialog(Activity activity) {
        super(activity, R.style.style_dialog_agreement);
        this.activity = activity;
        // With cancelling disabled, neither the back key nor a touch outside closes the dialog, so
        // the user must choose one of the two buttons.
        setCancelable(false);
    }

    /**
     * Returns this so the call can be chained after the constructor; a null listener is allowed
     * and makes agreeing only dismiss the dialog.
     */
    public AgreementDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);

        mAgreementText = findViewById(R.id.mAgreementText);
        mNotAgreeTextView = findViewById(R.id.mNotAgreeTextView);
        mAgreeTextView = findViewById(R.id.mAgreeTextView);

        // The resource text must contain both flags: a missing flag makes indexOf return -1, and
        // setSpan rejects the negative start with an IndexOutOfBoundsException.
        String agreementInfo = activity.getString(R.string.dialog_agreementInfo);
        int index1 = agreementInfo.indexOf(AGREEMENT_FLAG1);
        int index2 = agreementInfo.indexOf(AGREEMENT_FLAG2);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, HtmlActivity.class);
                intent.putExtras(HtmlActivity.buildIntentData(activity.getString(R.string.loginAgreementInfo2), HttpHostUtil.getUrl("/app/privacy.html", true)));
                activity.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, HtmlActivity.class);
                intent.putExtras(HtmlActivity.buildIntentData(activity.getString(R.string.loginAgreementInfo4), HttpHostUtil.getUrl("/app/jxjy-policy.html", false)));
                activity.startActivity(intent);
            }
        };

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreementInfo);
        // For example, if the first flag starts at 5, the colour and click spans cover characters
        // 5 to 10 and stop before 11.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#14c0d8")), index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#14c0d8")), index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would never pass taps to the ClickableSpans, so
        // the titles would not open anything.
        mAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementText.setText(spannableStringBuilder);

        mNotAgreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Refusing ends the host activity as well, not just the dialog.
                activity.finish();
            }
        });
        mAgreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can safely
                // show other windows.
                dismiss();
                if (null != onAgreeListener) {
                    onAgreeListener.onAgreeButtonClicked(v);
                }
            }
        });
    }
}
