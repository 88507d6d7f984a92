/*
 * Shows a paged onboarding guide whose pages, destination screen and ad settings arrive as a
 * DataAds extra, with a native ad slot under the pager. start() packs the extras; onCreate reads
 * them, builds the ViewPager2 and the click and back handlers, then showNativeAds either requests
 * a Google Mobile Ads native ad through load() or falls back to the campaign view through
 * loadFailed(). When the ad arrives, show() inflates and fills a NativeAdView inside the ad
 * container. indexCurrentPage is shared by the pager callback and the Next button, and nativeAd is
 * shared by the loader callback, show(), isLoaded() and onDestroy().
 */
package com.ralveza.intro.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import network.NetworkUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ralveza.intro.ads.config.IntroAdsInventoryItem;
import com.ralveza.intro.ads.cp.IntroCPCampaignModel;
import com.ralveza.intro.databinding.ActivityIntroBinding;
import com.ralveza.intro.intro.adapter.IntroAdapter;
import com.ralveza.intro.intro.model.DataAds;
import com.ralveza.intro.intro.model.Intro;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;

import com.google.gson.internal.Primitives;

public class IntroActivity extends AppCompatActivity {
    /**
     * Extra keys written by start() and read back in onCreate, so both sides must use these same
     * constants.
     */
    private static final String EXTRA_DATA_ADS = "extra_data_ads";
    private static final String IS_GUIDE_COME_FROM_SETTING = "is_guide_come_from_setting";
    /**
     * Zero-based page index. The Next button may push it to intros.size(), one past the last page,
     * and that value is what triggers leaving the guide.
     */
    private int indexCurrentPage = 0;
    private ActivityIntroBinding binding;
    private boolean isFromSetting = false;
    private final List<Intro> intros = new ArrayList<>();
    private boolean isShowAds;
    private String linkRecordLog;
    private String userID;

    private DataAds data;
    private String adsId;
    private NativeAd nativeAd;
    private String source;
    private Class<?> activityStartTo;
    /**
     * Default used when the extras carry no inventory item; showNativeAds only consults its
     * isActive().
     */
    private IntroAdsInventoryItem introAdsInventoryItem = new IntroAdsInventoryItem("nt_intro", "admob", true, 0, "before", false, "", 0);
    /**
     * Fallback campaign for the non-ad view. It is replaced by one from DataAds when given, and
     * stays null if the built-in decode throws.
     */
    private IntroCPCampaignModel introCpCampaignModel = parseDefaultCampaign();

    // Decodes the built-in campaign shown when no ad is loaded.
    private static IntroCPCampaignModel parseDefaultCampaign() {
        try {
            String json;
            try {
                byte[] bytes = Base64.decode("eyJwbGFjZSI6ImNwX2ludHJvIiwibmFtZSI6IkJhc3MgQm9vc3RlciwgV0lGSSIsImFjdGl2ZSI6InRydWUiLCJkZXMiOiJQb3dlcmZ1bCBFeHRyYSBCYXNzIEJvb3N0ZXIsVm9sdW1lIEJvb3N0ZXIgYm9vc3Qgc291bmQgTUFYIiwiaWQiOiJjb20udmJvb3N0ZXIudm9sdW1lYm9vc3Rlci5iYXNzYm9vc3Rlci5zb3VuZC5lbmhhbmNlci5lcXVhbGl6ZXIiLCJpY29uIjoiaHR0cHM6Ly9wbGF5LWxoLmdvb2dsZXVzZXJjb250ZW50LmNvbS9seENOVy1udDVjSlhMcUFLcDNqQ2gyQTZ5dXhvN0hJNFAwNzVWV3dNWGJFYXNQLWFBWDZkQzBDLVNia1B6RDNKUlllcT13MjQwLWg0ODAtcnciLCJiYW5uZXIiOiJodHRwczovL2xoMy5nb29nbGV1c2VyY29udGVudC5jb20vWnRYSHVlOFFObnVFSlBsZ0VHX1ZPc19sVjdhdkIzdHQ5MFhnbXM3SW4xaEc2ZW5INlR5MXEtb3dMSGhhaFUyblNiWSIsImJhY2tncm91bmRfY3RhIjoiIzc2N0FDQiIsImNvbG9yX2N0YSI6IiNGRkZGRkYiLCJ0ZXh0X2N0YSI6IkRvd25sb2FkIn0=",
                        Base64.DEFAULT);
                json = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                json = "";
            }
            // An empty decode result returns the EMPTY sentinel instead of parsing.
            if (TextUtils.isEmpty(json)) {
                return IntroCPCampaignModel.EMPTY;
            }
            // Malformed JSON throws here and lands in the outer catch, which returns null.
            Object parsed = new Gson().fromJson(json, IntroCPCampaignModel.class);
            // Gson's cast: a primitive type is cast through its wrapper type, any other type (as
            // here) through itself.
            Class<?> type = Primitives.wrap(IntroCPCampaignModel.class);
            return (IntroCPCampaignModel) (type != null ? type : IntroCPCampaignModel.class).cast(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The DataAds travels as an extra that onCreate reads with getSerializableExtra and casts
     * back, so it has to survive serialization.
     */
    public static void start(Context context, Boolean isGuideComeFromSetting, DataAds data) {
        Intent starter = new Intent(context, IntroActivity.class);
        starter.putExtra(IS_GUIDE_COME_FROM_SETTING, isGuideComeFromSetting);
        starter.putExtra(EXTRA_DATA_ADS, data);
        context.startActivity(starter);
    }

    public void load(Context context, ViewGroup handleView, String adUnit) {
        // Cleared first so show() and isLoaded() never act on an ad from an earlier request.
        this.nativeAd = null;
        (new AdLoader.Builder(context, adUnit)).forNativeAd(ad -> this.nativeAd = ad).withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                IntroActivity activity = IntroActivity.this;
                activity.getApplicationContext();
                String link = activity.linkRecordLog;
                String user = activity.userID;
                // On any load error the ad container is hidden and the fallback campaign is shown
                // instead.
                loadFailed();
            }

            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                IntroActivity activity = IntroActivity.this;
                if (activity.nativeAd != null) {
                    activity.getApplicationContext();
                    String link = activity.linkRecordLog;
                    String user = activity.userID;
                    activity.nativeAd.getResponseInfo();
                }

                // show() does nothing unless both the container and nativeAd are non-null.
                activity.show(handleView);
            }
        }).build().loadAd((new AdRequest.Builder()).build());
        // Set after the request is dispatched and cleared only when show() finishes rendering, so
        // it stays true after a failed load.
        this.isLoading = true;
    }

    /**
     * Swaps the ad container to GONE and the campaign view to VISIBLE, then renders the campaign
     * with the source from the extras.
     */
    private void loadFailed() {
        this.binding.nativeAdViewGuide.setVisibility(8);
        this.binding.nativeCpViewGuide.setVisibility(0);
        this.binding.nativeCpViewGuide.showView(this, introCpCampaignModel, source);
    }

    /**
     * Keeps the button and description in step with indexCurrentPage. With 3 intros, index 2 is
     * the last page: from settings the button dims to 0.5 and is disabled, otherwise it reads the
     * start label. At index 3 the description is left unchanged because 3 is not below the size.
     */
    private void setContentGuide() {
        if (this.intros == null) {
            return;
        }
        if (indexCurrentPage >= this.intros.size() - 1) {
            if (isFromSetting) {
                this.binding.tvNextGuide.setAlpha(0.5F);
                this.binding.tvNextGuide.setEnabled(false);
            } else {
                this.binding.tvNextGuide.setText(getString(R.string.intro_start));
            }
        } else {
            this.binding.tvNextGuide.setAlpha(1F);
            this.binding.tvNextGuide.setEnabled(true);
            this.binding.tvNextGuide.setText(getString(R.string.intro_next));
        }

        if (indexCurrentPage < this.intros.size()) {
            this.binding.tvContentGuide.setText(this.intros.get(indexCurrentPage).getDesIntro());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Registration only; the callback reads isFromSetting and activityStartTo when it fires,
        // by which time the extras below are loaded.
        setupBackPress();

        Intent intent = getIntent();
        Serializable obj = intent.getSerializableExtra(EXTRA_DATA_ADS);
        // Without the extra, intros stays empty, activityStartTo stays null and isShowAds stays
        // false, so the fallback view shows and Next never navigates.
        if (obj != null) {
            this.data = (DataAds) obj;

            this.intros.clear();
            this.intros.addAll(this.data.getIntros());
            this.activityStartTo = this.data.getClassIntent();

            this.isShowAds = this.data.isShowAds();
            this.adsId = this.data.getAdsId();
            this.source = this.data.getSource();
            this.userID = this.data.getUserID();
            this.linkRecordLog = this.data.getLinkRecordLog();

            // The default inventory item is replaced only when the extras supply one.
            if (this.data.getAdsInventoryItem() != null) {
                this.introAdsInventoryItem = this.data.getAdsInventoryItem();
                Objects.toString(this.introAdsInventoryItem);
            }

            if (this.data.getCpCampaignModel() != null) {
                this.introCpCampaignModel = this.data.getCpCampaignModel();
            }
        }

        this.isFromSetting = intent.getBooleanExtra(IS_GUIDE_COME_FROM_SETTING, false);
        // From settings the guide shows a back arrow and hides Skip; on first launch it does the
        // reverse.
        if (isFromSetting) {
            binding.ivActionbarBack.setVisibility(View.VISIBLE);
            binding.tvSkipGuide.setVisibility(View.GONE);
        } else {
            binding.ivActionbarBack.setVisibility(View.GONE);
            binding.tvSkipGuide.setVisibility(View.VISIBLE);
        }

        // Runs after the extras are read because the adapter and showNativeAds depend on intros,
        // isShowAds and adsId.
        setUpRecyclerView();
        setUpListener();
        showNativeAds();
    }

    private void setUpRecyclerView() {
        if (this.intros == null) {
            return;
        }
        // The adapter gets the same intros list that setContentGuide indexes, so page positions
        // and descriptions line up.
        IntroAdapter introAdapter = new IntroAdapter(this.intros);
        this.binding.viewpagerGuide.setAdapter(introAdapter);
        this.binding.viewpagerGuide.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        this.binding.viewpagerGuide.setOffscreenPageLimit(1);
        this.binding.indicatorGuide.setViewPager(binding.viewpagerGuide);
        this.binding.viewpagerGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int i) {
                super.onPageSelected(i);
                // Syncs the index on swipes, so swiping and Next clicks share one counter.
                indexCurrentPage = i;
                setContentGuide();
            }

        });
    }

    private void setUpListener() {
        this.binding.tvNextGuide.setOnClickListener(view -> {
            // The index is advanced before scrolling. On the last of 3 pages a click makes it 3,
            // the pager cannot move past page 2, and the check below opens the destination.
            indexCurrentPage++;
            setContentGuide();
            binding.viewpagerGuide.setCurrentItem(indexCurrentPage, true);
            // From settings the button is disabled on the last page, so this exit is only
            // reachable on first launch.
            if (!isFromSetting && indexCurrentPage == intros.size()) {
                if (activityStartTo != null) {
                    startActivity(new Intent(this, activityStartTo));
                    finish();
                }
            }
        });
        // Skip goes through the back dispatcher so it behaves exactly like the system back key,
        // which opens the destination before finishing.
        this.binding.tvSkipGuide.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        // The arrow is visible only when opened from settings, and it simply closes the guide.
        this.binding.ivActionbarBack.setOnClickListener(view -> finish());
    }

    private void show(ViewGroup handleView) {
        try {
            if (handleView != null && this.nativeAd != null) {
                this.binding.nativeCpViewGuide.setVisibility(8);
                this.binding.nativeAdViewGuide.setVisibility(0);
                // Clears anything previously rendered in the container before the new ad layout is
                // added.
                handleView.removeAllViews();

                View adLayout = LayoutInflater
                        .from(handleView.getContext())
                        .inflate(R.layout.ads_layout_admob_native, null, false);
                NativeAdView adView = adLayout.findViewById(R.id.native_ad_view);

                adView.setMediaView(adView.findViewById(R.id.media_view));
                adView.setHeadlineView(adView.findViewById(R.id.primary));
                adView.setBodyView(adView.findViewById(R.id.body));
                adView.setCallToActionView(adView.findViewById(R.id.cta));
                adView.setIconView(adView.findViewById(androidx.loader.R.id.icon));

                ((TextView) adView.getHeadlineView()).setText(this.nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(this.nativeAd.getMediaContent());

                // Missing body or call-to-action text is made INVISIBLE, which keeps its space; a
                // missing icon is made GONE, which removes it.
                if (this.nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(this.nativeAd.getBody());
                }

                if (this.nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(this.nativeAd.getCallToAction());
                }

                if (this.nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(this.nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Binds the ad after all asset views are registered and filled.
                adView.setNativeAd(this.nativeAd);
                // Full parent width and content height.
                handleView.addView(adLayout, new ViewGroup.LayoutParams(-1, -2));
                this.isLoading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the SDK ad object; nulling it makes isLoaded() report false afterwards.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = null;
        super.onDestroy();
    }

    private boolean isLoading;

    /**
     * Three outcomes: ads turned off only flips visibility to the campaign view without rendering
     * it; no network or an inactive inventory item goes through loadFailed; otherwise an ad is
     * requested.
     */
    private void showNativeAds() {
        if (!this.isShowAds) {
            this.binding.nativeAdViewGuide.setVisibility(8);
            this.binding.nativeCpViewGuide.setVisibility(0);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this) || !this.introAdsInventoryItem.isActive()) {
            loadFailed();
            return;
        }

        try {
            load(this, this.binding.nativeAdViewGuide, this.adsId);
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while the request is built, as opposed to
            // load errors reported to the listener.
            loadFailed();
            this.binding.nativeAdViewGuide.setVisibility(8);
            e.printStackTrace();
        }
    }

    private void setupBackPress() {
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // On first launch, leaving the guide always continues to the destination
                        // screen; from settings it just closes.
                        if (!isFromSetting && activityStartTo != null) {
                            startActivity(new Intent(IntroActivity.this, activityStartTo));
                        }
                        finish();
                    }
                });
    }

    /**
     * True from ad delivery until onDestroy, even if show() failed to render it.
     */
    public boolean isLoaded() {
        return this.nativeAd != null;
    }

    public boolean isLoading() {
        return this.isLoading;
    }
}
