/*
 * Builds a list-row view from XML attributes: the constructor reads every attribute into public
 * fields, creates a ListItemBindings helper and then calls bindContent once. bindContent inflates
 * one layout, chosen by layoutType and then style, into viewBinder.parent. It fills in that
 * layout's title, description, icons, value or button, and shows the optional parts, which it
 * otherwise leaves as inflated. Every branch registers its title view with viewBinder.viewHolder,
 * and most also store their binding on viewBinder so other code can reach the views later. When
 * attrs is null, nothing is read or inflated and viewBinder stays null.
 */
package com.obroria.designsystem.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import app.listitem.ItemViewHolder;
import app.listitem.ListItemBindings;

import com.obroria.designsystem.databinding.ListItem2linecontentEndTextIconBinding;
import com.obroria.designsystem.databinding.ListItem2linecontentStyle1Binding;
import com.obroria.designsystem.databinding.ListItem2linecontentStyle2Binding;
import com.obroria.designsystem.databinding.ListItemBottomsheetDropdownDialogBinding;
import com.obroria.designsystem.databinding.ListItemButtonctaBinding;
import com.obroria.designsystem.databinding.ListItemIconValueBinding;
import com.obroria.designsystem.databinding.ListItemIconValueStyle3Binding;
import com.obroria.designsystem.databinding.ListItemProgress2linecontentStyleBinding;
import com.obroria.designsystem.databinding.ListItemToggleBinding;

public class WellListItem extends RelativeLayout {

    /**
     * Kept as a field only for the finally block. It is recycled before the constructor returns,
     * so it must not be read afterwards.
     */
    public TypedArray typedArray;

    /**
     * These fields are filled only when attrs is non-null; otherwise they keep Java defaults (0 or
     * null). Changing them after construction has no effect unless bindContent runs again.
     */
    public int startIconMode;
    public int layoutType;
    public int style;
    public int buttonStyle;
    /**
     * Applied only by the default icon-value layout when layoutType is 2.
     */
    public int valueColor;
    /**
     * Read with getColor and a default of 0. Only zero versus non-zero matters: 0 shows the
     * toggle, and anything else shows the checkbox.
     */
    public int toggleType;
    public String title;
    public String description;
    public String value;
    public String buttonText;
    public Drawable startIcon;
    public Drawable endIcon;

    /**
     * Stays null when attrs is null or an exception is thrown before it is created, so callers of
     * getViewBinder must handle null.
     */
    public ListItemBindings viewBinder;

    public WellListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any exception from reading attributes or inflating is printed and swallowed, so
        // construction always completes, possibly with a half-bound view.
        try {
            if (attrs != null) {
                // The numeric indices below are positions in this styleable array and must match
                // the order of the attributes declared for it.
                typedArray = context.obtainStyledAttributes(attrs, com.obroria.designsystem.R.styleable.WellListItem);

                startIconMode = typedArray.getInt(9, 0);
                layoutType =  typedArray.getInt(5, 0);
                style = typedArray.getInt(1, 0);
                buttonStyle = typedArray.getInt(3, 0);
                // When the attribute is absent, the fallback color is resolved from the app
                // resources at construction time.
                valueColor = typedArray.getColor(8, getResources().getColor(R.color.ink_5));
                toggleType = typedArray.getColor(0, 0);

                // getString returns null for an absent attribute. Only the end-text-icon layout
                // checks description for null; the others pass it straight to setText.
                title = typedArray.getString(11);
                description = typedArray.getString(2);
                value = typedArray.getString(7);
                buttonText = typedArray.getString(4);

                startIcon = typedArray.getDrawable(10);
                endIcon = typedArray.getDrawable(6);

                // Must be created before bindContent, because every branch inflates through its
                // inflater or context and attaches to its parent.
                viewBinder = new ListItemBindings(context, this);

                // Called only after all fields are read; calling it earlier would bind the
                // zero/null defaults.
                bindContent();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Recycling in finally returns the array even when binding throws.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * layoutType 5 and 6 are checked first and ignore style; any other layoutType lets style pick
     * the layout, and layoutType then only picks the trailing element. Example: layoutType 2 with
     * style 1 gives the style-1 layout with the value text shown, while layoutType 2 with style 0
     * falls to the final branch and shows the value in valueColor. Each call inflates and attaches
     * a new layout.
     */
    public final void bindContent() {
        if (layoutType == 5) {
            // Toggle or checkbox item
            ListItemToggleBinding binding = ListItemToggleBinding.inflate(viewBinder.inflater, viewBinder.parent, true);
            binding.tvTitle.setText(title);
            ItemViewHolder holder = viewBinder.viewHolder;
            holder.bindTitle(binding.tvTitle);
            // Only mode 1 sets and registers the start icon; any other mode leaves the inflated
            // icon view untouched.
            if (startIconMode == 1) {
                binding.ivStartIcon.setImageDrawable(startIcon);
                holder.bindStartIcon(binding.ivStartIcon);
            }
            if (toggleType == 0) {
                binding.btnToggle.setVisibility(View.VISIBLE);
            } else {
                binding.btnCheckbox.setVisibility(View.VISIBLE);
            }
        } else if (layoutType == 6) {
            // Item with a call-to-action button
            (viewBinder.buttonCtaBinding = ListItemButtonctaBinding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                    .setText(title);
            ItemViewHolder holder = viewBinder.viewHolder;
            holder.bindTitle(viewBinder.buttonCtaBinding.tvTitle);
            if (startIconMode == 1) {
                viewBinder.buttonCtaBinding.ivStartIcon.setImageDrawable(startIcon);
                holder.bindStartIcon(viewBinder.buttonCtaBinding.ivStartIcon);
            }
            // Only one of the three buttons gets the text and becomes visible: 0 picks primary, 1
            // picks secondary, and any other value picks plain.
            if (buttonStyle == 0) {
                viewBinder.buttonCtaBinding.btnPrimary.setText(buttonText);
                viewBinder.buttonCtaBinding.btnPrimary.setVisibility(View.VISIBLE);
            } else if (buttonStyle == 1) {
                viewBinder.buttonCtaBinding.btnSecondary.setText(buttonText);
                viewBinder.buttonCtaBinding.btnSecondary.setVisibility(View.VISIBLE);
            } else {
                viewBinder.buttonCtaBinding.btnPlain.setText(buttonText);
                viewBinder.buttonCtaBinding.btnPlain.setVisibility(View.VISIBLE);
            }
            // The end icon is always shown here, but the endIcon attribute is not applied to it.
            viewBinder.buttonCtaBinding.ivEndIcon.setVisibility(View.VISIBLE);
        } else {
            // Reached for every layoutType except 5 and 6, including values not tested anywhere.
            if (style == 1) {
                (viewBinder.style1Binding = ListItem2linecontentStyle1Binding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                        .setText(title);
                ItemViewHolder holder = viewBinder.viewHolder;
                holder.bindTitle(viewBinder.style1Binding.tvTitle);
                viewBinder.style1Binding.tvDescription.setText(description);
                viewBinder.style1Binding.tvDescription.setVisibility(View.VISIBLE);
                if (startIconMode == 1) {
                    viewBinder.style1Binding.ivStartIcon.setImageDrawable(startIcon);
                    holder.bindStartIcon(viewBinder.style1Binding.ivStartIcon);
                }
                // The style-1 layout shows its value for layoutType 2, while style 2 below uses 3;
                // any other value shows neither value nor end icon, except 1, which shows the end
                // icon.
                if (layoutType == 2) {
                    viewBinder.style1Binding.tvValue.setText(value);
                    viewBinder.style1Binding.tvValue.setVisibility(View.VISIBLE);
                } else if (layoutType == 1) {
                    viewBinder.style1Binding.ivEndIcon.setImageDrawable(endIcon);
                    viewBinder.style1Binding.ivEndIcon.setVisibility(View.VISIBLE);
                }
            } else if (style == 2) {
                (viewBinder.style2Binding = ListItem2linecontentStyle2Binding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                        .setText(title);
                ItemViewHolder holder = viewBinder.viewHolder;
                holder.bindTitle(viewBinder.style2Binding.tvTitle);
                viewBinder.style2Binding.tvDescription.setText(description);
                viewBinder.style2Binding.tvDescription.setVisibility(View.VISIBLE);
                if (startIconMode == 1) {
                    viewBinder.style2Binding.ivStartIcon.setImageDrawable(startIcon);
                    holder.bindStartIcon(viewBinder.style2Binding.ivStartIcon);
                }
                if (layoutType == 3) {
                    viewBinder.style2Binding.tvValue.setText(value);
                    viewBinder.style2Binding.tvValue.setVisibility(View.VISIBLE);
                } else if (layoutType == 1) {
                    viewBinder.style2Binding.ivEndIcon.setVisibility(View.VISIBLE);
                    viewBinder.style2Binding.ivEndIcon.setImageDrawable(endIcon);
                }
            } else if (style == 4) {
                (viewBinder.style3Binding = ListItemIconValueStyle3Binding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                        .setText(title);
                ItemViewHolder holder = viewBinder.viewHolder;
                holder.bindTitle(viewBinder.style3Binding.tvTitle);
                viewBinder.style3Binding.tvDescription.setText(description);
                viewBinder.style3Binding.tvDescription.setVisibility(View.VISIBLE);
                if (startIconMode == 1) {
                    viewBinder.style3Binding.ivStartIcon.setImageDrawable(startIcon);
                    holder.bindStartIcon(viewBinder.style3Binding.ivStartIcon);
                }
                // style 4 inflates the icon-value style-3 layout. Only layoutType 0 hides the end
                // icon; every other value, including 2 or 3, shows endIcon.
                if (layoutType == 0) {
                    viewBinder.style3Binding.ivEndIcon.setVisibility(View.GONE);
                } else {
                    viewBinder.style3Binding.ivEndIcon.setVisibility(View.VISIBLE);
                    viewBinder.style3Binding.ivEndIcon.setImageDrawable(endIcon);
                }
            } else if (style == 3) {
                (viewBinder.progressBinding = ListItemProgress2linecontentStyleBinding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                        .setText(title);
                // The progress layout never sets a start icon, value text or end drawable; it only
                // shows its progress views and toggles the end icon on layoutType.
                viewBinder.viewHolder.bindTitle(viewBinder.progressBinding.tvTitle);
                viewBinder.progressBinding.tvDescription.setText(description);
                viewBinder.progressBinding.tvDescription.setVisibility(View.VISIBLE);
                viewBinder.progressBinding.tvProgressValue.setVisibility(View.VISIBLE);
                viewBinder.progressBinding.progressCircular.setVisibility(View.VISIBLE);
                if (layoutType == 0) {
                    viewBinder.progressBinding.ivEndIcon.setVisibility(View.GONE);
                } else {
                    viewBinder.progressBinding.ivEndIcon.setVisibility(View.VISIBLE);
                }
            } else if (style == 5) {
                (viewBinder.endTextIconBinding = ListItem2linecontentEndTextIconBinding.inflate(viewBinder.inflater, viewBinder.parent, true)).tvTitle
                        .setText(title);
                viewBinder.viewHolder.bindTitle(viewBinder.endTextIconBinding.tvTitle);
                // The only branch that hides the description when the attribute is absent, so a
                // single-line row keeps no empty second line.
                if (description == null) {
                    viewBinder.endTextIconBinding.tvDescription.setVisibility(View.GONE);
                } else {
                    viewBinder.endTextIconBinding.tvDescription.setText(description);
                    viewBinder.endTextIconBinding.tvDescription.setVisibility(View.VISIBLE);
                }
                // The value text is always shown here, regardless of layoutType.
                viewBinder.endTextIconBinding.tvValue.setText(value);
                viewBinder.endTextIconBinding.tvValue.setVisibility(View.VISIBLE);
                if (layoutType == 7) {
                    // INVISIBLE, unlike GONE, keeps the icon's space, so the value text stays in
                    // the same position whether or not the icon shows.
                    viewBinder.endTextIconBinding.ivEndIcon.setVisibility(View.INVISIBLE);
                } else {
                    viewBinder.endTextIconBinding.ivEndIcon.setVisibility(View.VISIBLE);
                }
            } else if (style == 6) {
                (viewBinder.dropdownBinding = ListItemBottomsheetDropdownDialogBinding.inflate(LayoutInflater.from(viewBinder.context),
                        viewBinder.parent, true)).tvTitle.setText(title);
                ItemViewHolder holder = viewBinder.viewHolder;
                holder.bindTitle(viewBinder.dropdownBinding.tvTitle);
                if (startIconMode == 1) {
                    viewBinder.dropdownBinding.ivStartIcon.setImageDrawable(startIcon);
                    holder.bindStartIcon(viewBinder.dropdownBinding.ivStartIcon);
                }
                // Only layoutType 1 adds the end icon; description and value are never bound in
                // this layout.
                if (layoutType == 1) {
                    viewBinder.dropdownBinding.ivEndIcon.setImageDrawable(endIcon);
                    viewBinder.dropdownBinding.ivEndIcon.setVisibility(View.VISIBLE);
                }
            } else {
                (viewBinder.iconValueBinding = ListItemIconValueBinding.inflate(LayoutInflater.from(viewBinder.context),
                        viewBinder.parent, true)).tvTitle.setText(title);
                ItemViewHolder holder = viewBinder.viewHolder;
                holder.bindTitle(viewBinder.iconValueBinding.tvTitle);
                if (startIconMode == 1) {
                    viewBinder.iconValueBinding.ivStartIcon.setImageDrawable(startIcon);
                    holder.bindStartIcon(viewBinder.iconValueBinding.ivStartIcon);
                }
                // layoutType 2 shows the value colored with valueColor, 4 shows the value with its
                // value icon in the layout's own color, and 1 shows endIcon instead of a value.
                if (layoutType == 2) {
                    viewBinder.iconValueBinding.tvValue.setText(value);
                    viewBinder.iconValueBinding.tvValue.setTextColor(valueColor);
                    viewBinder.iconValueBinding.tvValue.setVisibility(View.VISIBLE);
                } else if (layoutType == 4) {
                    viewBinder.iconValueBinding.tvValue.setText(value);
                    viewBinder.iconValueBinding.tvValue.setVisibility(View.VISIBLE);
                    viewBinder.iconValueBinding.ivValueIcon.setVisibility(View.VISIBLE);
                } else if (layoutType == 1) {
                    viewBinder.iconValueBinding.ivEndIcon.setImageDrawable(endIcon);
                    viewBinder.iconValueBinding.ivEndIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the drawable read in the constructor, or null if the attribute was absent or attrs
     * was null.
     */
    public Drawable getItemStartIcon() {
        return startIcon;
    }

    /**
     * Returns the helper holding the inflated binding and view holder, or null when no attributes
     * were given.
     */
    public ListItemBindings getViewBinder() {
        return viewBinder;
    }
}
