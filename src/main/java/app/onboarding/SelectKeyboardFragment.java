/*
 * Runs the onboarding step where the user selects one specific keyboard service as the current
 * input method, with a native ad shown alongside. bindViews wires the views, handles the ad the
 * same way as the other steps, and registers InputMethodReceiver with the activity. A tap on the
 * action text opens the system input method picker. Once the receiver sees the expected keyboard
 * become the default, it relabels the text "Next", and a later tap asks Step1Activity for step 3.
 * The receiver lives with the view; the ad lives with the fragment instance.
 */
package app.onboarding;

import static android.content.ContentValues.TAG;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

public class SelectKeyboardFragment extends Fragment {

    NativeAdLayout adContainer;
    TextView titleText, actionText;
    Button stepButton;
    ShimmerFrameLayout shimmerLayout;
    ScrollView mainScrollView;

    /**
     * Kept across view re-creation so bindViews can reuse it; null means no load has been
     * requested.
     */
    private NativeAd nativeAd;
    private LinearLayout adView;

    /**
     * Runs only after the ad reports loaded, and each call appends a newly inflated layout to
     * adContainer, so it belongs once per created view.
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
        // Clearing first leaves exactly one AdOptionsView in the choices container.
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
        // INVISIBLE keeps the button's space, so the layout does not shift for an ad without a
        // call to action.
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
     * Runs once per created view. onAdLoaded and the receiver both read the fields set here from
     * the most recent call.
     */
    private void bindViews(View view) {
        adContainer = view.findViewById(R.id.native_ad_container);
        actionText = view.findViewById(R.id.select_keyboard);
        titleText = view.findViewById(R.id.main_title);
        stepButton = view.findViewById(R.id.step_button);
        shimmerLayout = view.findViewById(R.id.shimmer_eefects);
        mainScrollView = view.findViewById(R.id.main_native_layout);
	// onAdLoaded calls shimmerLayout.stopShimmer() and hides it. onError does neither, so after a failed
	// load the shimmer stays.
	shimmerLayout.startShimmer();

        actionText.setOnClickListener(v-> onActionClicked(v));
        // If a load is still in flight, neither branch runs, and its pending onAdLoaded fills the
        // views bound just above.
        if (nativeAd == null) loadNativeAd();
        // A view made again after the ad has loaded gets that ad at once.
        else if (nativeAd.isAdLoaded()) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            mainScrollView.setVisibility(View.VISIBLE);
            populateAdView(nativeAd);
        }


        // The receiver writes to stepButton, titleText and actionText, so those fields must be
        // bound before this registration. A new receiver is registered each time bindViews runs,
        // and onDestroyView unregisters it.
        inputMethodReceiver = new InputMethodReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        requireActivity().registerReceiver(inputMethodReceiver, intentFilter);
    }
    /**
     * A label of "Next", compared ignoring case, moves to step 3; any other text opens the picker.
     * The picker returns nothing here: the UI changes later, only when InputMethodReceiver sees
     * the selection.
     */
    private void onActionClicked(View view) {
        if (actionText.getText().toString().equalsIgnoreCase("Next")){
            ((Step1Activity)requireActivity()).showStepWithAd(3);
        } else {
            // Let the user pick the input method
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showInputMethodPicker();
        }
    }

    private void loadNativeAd(){
        // Assigned before loadAd so the identity check in onAdLoaded matches this instance.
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
    public static SelectKeyboardFragment newInstance() {
        return new SelectKeyboardFragment();
    }

    /**
     * Holds the receiver from the latest bindViews so onDestroyView unregisters that same
     * instance.
     */
    InputMethodReceiver inputMethodReceiver;
    /**
     * Non-static inner class so it can reach the fragment's views and resources. Its callback
     * calls requireActivity, so it depends on being unregistered before the fragment leaves its
     * activity.
     */
    public class InputMethodReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Check if the intent is for input method changed
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                // Check if our custom keyboard is selected
                String selectedInputMethod = Settings.Secure.getString(requireActivity().getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD);
                // DEFAULT_INPUT_METHOD holds a package/service component id, and only an exact
                // match with this fixed id turns the step green and relabels it "Next". Choosing
                // any other keyboard leaves the UI as it is, and nothing here turns it back.
                if (selectedInputMethod.equals("com.pribebex.tamilkeyboard.voicetyping.typing/com.pribebex.helper.CustomKeyboardService")) {
                    stepButton.setBackgroundResource(R.drawable.bg_circle_green);
                    stepButton.setTextColor(getResources().getColor(R.color.white));
                    titleText.setText(getString(R.string.selected_keyboard_text));
                    actionText.setText("Next");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.fragment_select_key_board,
                container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Undoes the one registration made by bindViews for this view, on the same activity it was
     * registered with.
     */
    @Override
    public void onDestroyView() {
        requireActivity().unregisterReceiver(inputMethodReceiver);
        super.onDestroyView();
    }

    /**
     * The ad is released here, not with the view, because bindViews reuses it across views.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
