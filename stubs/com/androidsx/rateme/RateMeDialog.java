// Stand-in for the rate-me library's dialog, written from the app's calls: the app's icon and name,
// a RatingBar and a rate button in the colours given, and the store page, feedback or refusal.
package com.androidsx.rateme;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener.RatingAction;

public class RateMeDialog extends DialogFragment {

    private String appPackageName;
    private String appName;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private String feedbackEmail;
    private int appIconResId;
    private int rateButtonBackgroundColor;
    private int rateButtonPressedBackgroundColor;
    private OnRatingListener onRatingListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView header = new TextView(getActivity());
        header.setText(appName);
        header.setTextColor(Color.WHITE);
        header.setBackgroundColor(headerBackgroundColor);
        header.setCompoundDrawablesWithIntrinsicBounds(appIconResId, 0, 0, 0);

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBackgroundColor);
        body.addView(header);
        TextView question = new TextView(getActivity());
        question.setText("How would you rate " + appName + "?");
        question.setTextColor(bodyTextColor);
        body.addView(question);
        final RatingBar ratingBar = new RatingBar(getActivity());
        body.addView(ratingBar, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        Button rate = new Button(getActivity());
        rate.setText("Rate");
        rate.setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        background.addState(new int[0], new ColorDrawable(rateButtonBackgroundColor));
        rate.setBackground(background);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rated(ratingBar.getRating());
            }
        });
        body.addView(rate);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(body);
        return dialog;
    }

    private void rated(final float rating) {
        final Activity activity = getActivity();
        dismiss();
        if (rating >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            onRatingListener.onRating(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY, rating);
            return;
        }
        new AlertDialog.Builder(activity)
                .setPositiveButton("Send feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail)));
                        onRatingListener.onRating(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRatingListener.onRating(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onRatingListener.onRating(RatingAction.DISMISSED_WITHOUT_RATING, 0);
    }

    public static class Builder {

        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.appIconResId = iconResId;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            dialog.rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.onRatingListener = listener;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
