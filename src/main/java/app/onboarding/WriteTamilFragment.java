/*
 * Runs the onboarding step that sends the user on to writing, with a native ad loading into
 * adContainer. bindViews starts a shimmer placeholder, requests the ad or shows an already loaded
 * one, and sets the write button's listener. Each tap asks Step1Activity for step 4, whatever the
 * ad's state. The ad is kept across view re-creation and destroyed in onDestroy.
 */
package app.onboarding;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.tamilkeyboard.Step1Activity;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import java.util.ArrayList;
import java.util.List;

public class WriteTamilFragment extends Fragment {

    NativeAdLayout adContainer;
    TextView writeButton;
    ShimmerFrameLayout shimmerLayout;
    ScrollView mainScrollView;

    /**
     * Lives as long as the fragment instance, so a view created again reuses it; null means no
     * load has been requested.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;

    /**
     * Runs only after the ad reports loaded, from onAdLoaded or bindViews, and each call appends a
     * newly inflated layout to adContainer, so it belongs once per created view.
     */
    private void populateAdView(NativeAd nativeAd) {
        // Unregister any previously registered view
        nativeAd.unregisterView();

        // Inflate the ad layout into the container
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // attachToRoot is false so inflate returns the layout's own root, which the LinearLayout
        // cast needs; the next line attaches it.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_ad_unified, adContainer, false);
        adContainer.addView(adView);

        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(requireActivity(), nativeAd, adContainer);
        // Clearing first leaves exactly one AdOptionsView in the choices container even if the
        // layout already holds children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeSocial = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeCta = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeTitle.setText(nativeAd.getAdvertiserName());
        nativeBody.setText(nativeAd.getAdBodyText());
        nativeSocial.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeCta.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeCta.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable here; media and icon views go
        // to registerViewForInteraction separately.
        clickableViews.add(nativeTitle);
        clickableViews.add(nativeCta);
        nativeAd.registerViewForInteraction(
                adView, nativeMedia, nativeIcon, clickableViews);
    }

    /**
     * Runs once per created view; a later onAdLoaded reads the fields set here from the most
     * recent call.
     */
    private void bindViews(View view) {
        adContainer = view.findViewById(R.id.native_ad_container);
        writeButton = view.findViewById(R.id.write_in_keyboard);
        shimmerLayout = view.findViewById(R.id.shimmer_eefects);
        mainScrollView = view.findViewById(R.id.main_native_layout);
	// onAdLoaded calls shimmerLayout.stopShimmer() and hides it. onError does neither, so after a failed
	// load the shimmer stays and mainScrollView keeps its layout visibility.
	shimmerLayout.startShimmer();

        // If a load is still in flight, neither branch runs, and its pending onAdLoaded fills
        // these views.
        if (nativeAd == null) loadNativeAd();
        // A view made again after the ad has loaded gets that ad at once.
        else if (nativeAd.isAdLoaded()) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            mainScrollView.setVisibility(View.VISIBLE);
            populateAdView(nativeAd);
        }
        // Does not depend on the ad, so the button works while the ad is loading or after it
        // failed.
        writeButton.setOnClickListener(v-> onActionClicked(v));
    }

    /**
     * Checks no state. The cast throws ClassCastException if any activity other than Step1Activity
     * hosts this fragment.
     */
    private void onActionClicked(View view) {
        ((Step1Activity)requireActivity()).showStepWithAd(4);
    }




    private void loadNativeAd(){
        // Assigned before loadAd so the identity check in onAdLoaded matches this instance; the ad
        // unit id comes from a string resource.
        nativeAd = new NativeAd(requireActivity(), getResources().getString(R.string.facebook_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }
            // Swaps the placeholder for mainScrollView and fills adContainer, but only for the
            // instance currently in nativeAd.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad this fragment requested
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

		shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                mainScrollView.setVisibility(View.VISIBLE);

                // Inflate Native Ad into Container
                populateAdView(nativeAd);


            }
            @Override
            public void onAdClicked(Ad ad) {  // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {   // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    public static WriteTamilFragment newInstance() {
        return new WriteTamilFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_write_tamil,
                container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * The ad is released here rather than in onDestroyView because bindViews reuses it across
     * views.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
