/*
 * Renders a campaign card from an IntroCPCampaignModel inside a RelativeLayout and sends taps on
 * it to the app named by the model's id. Every constructor inflates the card's layout into this
 * view, so binding is set before showView can be called. showView hides the card when it has
 * nothing to show; otherwise it loads the images, fills in text and colours, and picks the button
 * label from whether the package is installed. It then wires five tap targets to openCampaign,
 * which launches the app or falls back to CampaignHelper.openStore.
 */
package com.ralveza.intro.ads.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import campaign.CampaignHelper;

import com.bumptech.glide.Glide;
import com.ralveza.intro.databinding.ViewNativeCpIntroBinding;

import imagetransform.IconTransformation;

import imageoptions.ImageOptions;

public class IntroNativeCPViewIntro extends RelativeLayout {
    /**
     * Assigned once by initView from every constructor, and showView reads its child views
     * directly.
     */
    private ViewNativeCpIntroBinding binding;

    public IntroNativeCPViewIntro(Context context) {
        super(context);
        initView(context);
    }

    public IntroNativeCPViewIntro(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IntroNativeCPViewIntro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public IntroNativeCPViewIntro(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent with attachToParent true adds the inflated layout as a child
        // of this view.
        binding = ViewNativeCpIntroBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Launches the installed app through its launch intent. When the package has none, it hands
     * the id and the caller's source string to CampaignHelper.openStore. Any exception is printed
     * and swallowed, so a failed tap leaves the screen as it was.
     */
    private void openCampaign(Activity activity, String id, String className) {
        if (activity == null) return;
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(id);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                CampaignHelper.openStore(activity, id, className);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showView(Activity activity, IntroCPCampaignModel model, String source) {
        // A null model, a null activity or a false result from CampaignHelper.canShow sets the
        // view to GONE so it takes no layout space; a later call can make it visible again.
        if (model == null || activity == null || !CampaignHelper.canShow(activity)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        model.toString();
        // An empty or null icon or banner skips the load and leaves whatever the ImageView already
        // holds.
        if (!TextUtils.isEmpty(model.getIcon())) {
            // Loads go through the application context, so Glide ties them to the app's lifetime
            // rather than to this activity's.
            Glide.with(activity.getApplicationContext())
                    .load(model.getIcon())
                    .apply((ImageOptions) new ImageOptions().transform(new IconTransformation(), true))
                    .into(binding.ivIcon);
        }
        if (!TextUtils.isEmpty(model.getBanner())) {
            Glide.with(activity.getApplicationContext()).load(model.getBanner())
                    .into(binding.ivBanner);
        }
        binding.tvTitle.setText(model.getName());
        binding.tvDes.setText(model.getDes());
        // These two colour calls sit outside the try below. A value Color.parseColor cannot read
        // throws IllegalArgumentException straight out of showView.
        if (!TextUtils.isEmpty(model.getBackgroundCTA())) {
            binding.viewCTA.setCardBackgroundColor(Color.parseColor(model.getBackgroundCTA()));
        }
        if (!TextUtils.isEmpty(model.getColorCTA())) {
            binding.btnGotoStore.setTextColor(Color.parseColor(model.getColorCTA()));
        }
        try {
            String textCTA = model.getTextCTA();
            String packageName = model.getId();
            Context context = getContext();
            boolean isInstalled = false;
            try {
                // Only a package that is currently installed is matched, so a package removed with
                // its data kept keeps the configured CTA text.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    isInstalled = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
            // Example: an id naming an installed package gives the label "Open". A missing package
            // raises NameNotFoundException, and the JSON text or the default "Download Now" stays.
            if (isInstalled) {
                textCTA = "Open";
            }
            binding.btnGotoStore.setText(textCTA);
        } catch (Exception e) {
            // Any other failure while setting the label is rethrown unchecked, so it reaches the
            // caller of showView.
            throw new RuntimeException(e);
        }
        // The five listeners all capture the same activity, model and source. Calling showView
        // again replaces them with new ones.
        binding.btnGotoStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCampaign(activity, model.getId(), source);
            }
        });
        binding.cardBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCampaign(activity, model.getId(), source);
            }
        });
        binding.cardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCampaign(activity, model.getId(), source);
            }
        });
        binding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCampaign(activity, model.getId(), source);
            }
        });
        binding.tvDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCampaign(activity, model.getId(), source);
            }
        });
    }
}
