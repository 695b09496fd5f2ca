/*
 * Lists recipe records as cards showing an image, a title and a time, and on a tap either opens a
 * rating dialog or opens the recipe detail screen, sometimes after an interstitial ad.
 * onBindViewHolder decides for each row whether the rate icon shows, and the click handler uses
 * that visibility to choose between newLibRateDialog and opening DescriptionActivity. The
 * constructor creates the ad and starts its first load through loadInterstitialAds. When an ad
 * closes, its listener opens the recipe at the shared index field and requests the next ad. The
 * rating listener saves a preference and calls notifyDataSetChanged, so the rows are bound again
 * with the new preference.
 */
package com.rensania.ricerecipeenglish.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rensania.ricerecipeenglish.Constants;
import com.rensania.ricerecipeenglish.DescriptionActivity;
import com.rensania.ricerecipeenglish.PrefUtils;
import com.rensania.ricerecipeenglish.R;
import com.rensania.ricerecipeenglish.SubItemListActivity;
import com.rensania.ricerecipeenglish.model.DataModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    String TAG = this.getClass().getSimpleName();
    private ArrayList<DataModel> arraylist;
    private Activity context;
    /**
     * Created once for each adapter; when it has loaded, it is shown in place of opening the
     * recipe directly.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Static, so every adapter instance shares it and other classes can read it; each tap while
     * online sets it to 0.
     */
    public static int Ads = 0;
    /**
     * Static; it is set to 1 when skipAds() sent the tap straight to the recipe, and to 0 when an
     * ad could have been shown.
     */
    public static int flag;
    boolean isSubActivity;
    /**
     * Position of the last tapped row, kept here because onAdClosed runs later and has no position
     * of its own.
     */
    int index;


    public RecyclerAdapter(Activity context, ArrayList<DataModel> arraylist) {
        this.arraylist = arraylist;
        this.context = context;
        // Loading starts at construction so that an ad may be ready by the first tap.
        loadInterstitialAds();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The rate icon is hidden when count_ads is 0 or 1, when either rating preference is set,
        // or at positions where position%3 == 1 (e.g. 1, 4, 7). Otherwise it shows, e.g. at
        // positions 0 and 2 once count_ads has some other value and neither preference is set.
        if (SubItemListActivity.count_ads == 0) {
            holder.ivRate.setVisibility(View.GONE);
        } else if (SubItemListActivity.count_ads == 1){
            holder.ivRate.setVisibility(View.GONE);
        }else if(PrefUtils.loadBoolean(context)){
            holder.ivRate.setVisibility(View.GONE);
        }else if(PrefUtils.loadBooleanLater(context)){
            holder.ivRate.setVisibility(View.GONE);
        }else if(position%3 == 1 ){
            holder.ivRate.setVisibility(View.GONE);
        }else{
            holder.ivRate.setVisibility(View.VISIBLE);

        }


        String image = arraylist.get(position).getImage();
        String name = arraylist.get(position).getName();
        String time = arraylist.get(position).getTime();
        Log.i(TAG, "time: " + time);

        holder.txtTitle.setText(name);
        holder.txt_time.setText(time);

        // The image string is a drawable resource name resolved at runtime through getIdentifier;
        // empty_photo shows while the image loads.
        Picasso.with(context).load(context.getResources().getIdentifier(image, "drawable", context.getPackageName())).centerCrop().fit().placeholder(R.drawable.empty_photo).into(holder.imageView);

        //when the item is clicked.
        holder.subItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved so that onAdClosed opens the same recipe that was tapped.
                index = position;

                // The visibility set during binding decides whether this tap rates the app instead
                // of opening the recipe.
                if(holder.ivRate.getVisibility() == View.VISIBLE){
                        newLibRateDialog();

                } else {

                    if (Constants.isCheckInternetcon(context)) {
                        // When skipAds() is true no ad is tried and the recipe opens at once;
                        // flag records which branch ran.
                        if (SubItemListActivity.getInstance().skipAds()) {
                            Ads = 0;
                            flag = 1;
                            Intent intent = new Intent(context, DescriptionActivity.class);
                            // The whole list goes along with the position, and DescriptionActivity
                            // picks the record from them.
                            intent.putExtra("data", arraylist);
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        } else {
                            flag = 0;
                            Ads = 0;
                            // If an ad is loaded, onAdClosed opens the recipe after the ad;
                            // otherwise the recipe opens now, so the tap still leads somewhere.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Intent intent = new Intent(context, DescriptionActivity.class);
                                intent.putExtra("data", arraylist);
                                intent.putExtra("position", position);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        // Offline, no ad is attempted and the recipe opens at once.
                        Intent intent = new Intent(context, DescriptionActivity.class);
                        intent.putExtra("data", arraylist);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
            }


        });

    }


    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    /**
     * Holds the views of one inflated item_category row, looked up once so that binding does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private TextView txt_time;
        private ImageView imageView;
        private ImageView ivRate;
        private ImageView remove;
        private FrameLayout subItemView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            ivRate = view.findViewById(R.id.iv_rate);
            remove = view.findViewById(R.id.remove);
            txtTitle = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            subItemView = view.findViewById(R.id.frame);
        }
    }

    /**
     * Builds the rate dialog with app colours and icon and shows it through the Activity's
     * fragment manager under the tag custom-dialog.
     */
    public void newLibRateDialog() {
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name))
                .setHeaderBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setBodyBackgroundColor(context.getResources().getColor(R.color.white))
                .setBodyTextColor(context.getResources().getColor(R.color.black)) /* color code for body text */
                .enableFeedbackByEmail("feedback@recipes.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setRateButtonBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                .setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark))
                .setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(RatingAction action, float rating) {
                        Log.e("action", "=" + action);
                        // A high rating sent to the store, or a low rating with or without
                        // feedback, saves flag_rate; any other action saves flag_rate_later.
                        // Either way the list is rebound so the rows read the new preference.
                        if (action == RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY || action == RatingAction.LOW_RATING_GAVE_FEEDBACK || action == RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK) {
                            PrefUtils.saveBoolean("flag_rate", true, context);
                            notifyDataSetChanged();
                        } else {
                            PrefUtils.saveBoolean("flag_rate_later", true, context);
                            notifyDataSetChanged();
                        }
                    }

                    // The listener type requires these Parcelable methods; nothing is written to
                    // the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }

                })
                .build();
        rateMeDialog.show(context.getFragmentManager(), "custom-dialog");

    }


    //InterstitialAd
    private void loadInterstitialAds() {
        // Any exception while creating or loading the ad is printed and not rethrown, so the
        // constructor still completes.
        try {
            mInterstitialAd = new InterstitialAd(context);
            // With a null or empty ad unit id, the ad object is created but no unit id, request or
            // listener is set, so isLoaded stays false and taps open the recipe directly.
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    // Opens the recipe at index, then requests a fresh ad so that a later tap can
                    // show one.
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(context, DescriptionActivity.class);
                        intent.putExtra("data", arraylist);
                        intent.putExtra("position", index);
                        context.startActivity(intent);
                        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
