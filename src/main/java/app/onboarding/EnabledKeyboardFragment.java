/*
 * Runs the onboarding step where the user turns the keyboard on in system settings, while a native
 * ad loads on the same screen. onCreateView inflates the layout, and bindViews wires the views,
 * starts a shimmer placeholder and then either requests the ad or shows one this fragment already
 * holds. A tap on the action text opens input method settings, or asks Step1Activity for step 2
 * once onSettingsResult has relabelled it "Next". The ad belongs to the fragment instance, not its
 * view, and is released only in onDestroy.
 */
package app.onboarding;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.tamilkeyboard.AppHelper;
import com.pribebex.tamilkeyboard.Step1Activity;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import java.util.ArrayList;
import java.util.List;

public class EnabledKeyboardFragment extends Fragment {

    NativeAdLayout adContainer;
    TextView titleText, actionText;
    ShimmerFrameLayout shimmerLayout;
    ScrollView mainScrollView;
    Button stepButton;

    /**
     * Lives as long as the fragment instance, so a view created again by the same instance reuses
     * it instead of starting a new load; null means no load has been requested yet.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;

    /**
     * Builds the ad UI from the loaded ad's fields. It runs only once the ad reports loaded, from
     * onAdLoaded or bindViews, and each call appends a newly inflated layout to adContainer, so it
     * belongs once per created view.
     */
    private void populateAdView(NativeAd nativeAd) {
        // Unregister any previously registered view
        nativeAd.unregisterView();

        // Inflate the ad layout into the container
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        // attachToRoot is false so inflate returns the layout's own root, which the LinearLayout
        // cast needs; the next line attaches it explicitly.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for an
        // ad without a call to action.
        nativeCta.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeCta.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeTitle);
        clickableViews.add(nativeCta);
        nativeAd.registerViewForInteraction(
                adView, nativeMedia, nativeIcon, clickableViews);
    }

    /**
     * Must run on a freshly inflated view. onAdLoaded later reads shimmerLayout, mainScrollView
     * and adContainer from whichever view bound them last.
     */
    private void bindViews(View view) {
        adContainer = view.findViewById(R.id.native_ad_container);
        actionText = view.findViewById(R.id.enable_keyboard);
        shimmerLayout = view.findViewById(R.id.shimmer_eefects);
        stepButton = view.findViewById(R.id.step_button);
        titleText = view.findViewById(R.id.main_title);
        mainScrollView = view.findViewById(R.id.main_native_layout);
        // onAdLoaded later calls shimmerLayout.stopShimmer() and hides it. onError does neither, so after a
        // failed load the shimmer stays and mainScrollView keeps its layout visibility.
        shimmerLayout.startShimmer();

        actionText.setOnClickListener(v-> onActionClicked(v));
        // If a load is still in flight, neither branch runs; its pending onAdLoaded will then fill
        // the views bound here.
        if (nativeAd == null) loadNativeAd();
        // A view made again after the ad has loaded gets that ad at once.
        else if (nativeAd.isAdLoaded()) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            mainScrollView.setVisibility(View.VISIBLE);
            populateAdView(nativeAd);
        }
    }

    /**
     * Picks its branch from the label text, compared ignoring case. "Enable Keyboard" opens the
     * system input method settings, and any other text goes to step 2. Because onSettingsResult
     * sets the label to "Next", the same tap moves on once the keyboard is enabled. Changing or
     * translating these labels changes which branch runs.
     */
    private void onActionClicked(View view) {
        if (actionText.getText().toString().equalsIgnoreCase("Enable Keyboard")){
            settingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        } else {
            ((Step1Activity)requireActivity()).showStepWithAd(2);
        }
    }
    /**
     * Created in a field initializer so it is registered before the fragment is created, as
     * registerForActivityResult requires; results come back through onSettingsResult.
     */
    ActivityResultLauncher<Intent> settingsLauncher =
           registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult(result));

    /**
     * Ignores the result code and checks the keyboard state afresh on every return from settings.
     * If it is still not enabled, nothing changes, so the next tap opens settings again.
     */
    private void onSettingsResult(ActivityResult result) {
        if (AppHelper.isKeyboardEnabled(requireActivity())){
            stepButton.setBackgroundResource(R.drawable.bg_circle_green);
            stepButton.setTextColor(getResources().getColor(R.color.white));
            titleText.setText(getString(R.string.keyboard_enabled_text));
            actionText.setText("Next");
        }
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
            // instance currently stored in nativeAd.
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
    public static EnabledKeyboardFragment newInstance() {
        return new EnabledKeyboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_enabled_key_board,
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
