package app.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obroria.designsystem.databinding.ListItem2linecontentEndTextIconBinding;
import com.obroria.designsystem.databinding.ListItem2linecontentStyle1Binding;
import com.obroria.designsystem.databinding.ListItem2linecontentStyle2Binding;
import com.obroria.designsystem.databinding.ListItemBottomsheetDropdownDialogBinding;
import com.obroria.designsystem.databinding.ListItemButtonctaBinding;
import com.obroria.designsystem.databinding.ListItemIconValueBinding;
import com.obroria.designsystem.databinding.ListItemIconValueStyle3Binding;
import com.obroria.designsystem.databinding.ListItemProgress2linecontentStyleBinding;

public final class ListItemBindings {
    public final Context context;
    public final ViewGroup parent;
    public final LayoutInflater inflater;
    public final ItemViewHolder viewHolder;

    public ListItemBindings(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // If getSystemService returns null, the cast still succeeds, so inflater would be null
        // rather than the constructor failing.
        Object service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = (LayoutInflater) service;
        // Each instance gets its own holder, so views set on one never appear in another.
        this.viewHolder = new ItemViewHolder();
    }

    /**
     * These bindings start null and are never set here; callers must assign one before reading it.
     */
    public ListItem2linecontentStyle1Binding style1Binding;
    public ListItem2linecontentStyle2Binding style2Binding;
    public ListItem2linecontentEndTextIconBinding endTextIconBinding;
    public ListItemButtonctaBinding buttonCtaBinding;
    public ListItemBottomsheetDropdownDialogBinding dropdownBinding;
    public ListItemIconValueBinding iconValueBinding;
    public ListItemIconValueStyle3Binding style3Binding;
    public ListItemProgress2linecontentStyleBinding progressBinding;
}
