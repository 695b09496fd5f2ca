// Stand-in for the rate-me library's listener, written from the app's calls: told what the
// user did in RateMeDialog.
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        DISMISSED_WITHOUT_RATING
    }

    void onRating(RatingAction action, float rating);
}
