/*
 * A RecyclerView adapter for bottom sheet items that holds a context, a BottomSheetConfig and one
 * click listener. onCreateViewHolder inflates the linear item layout for every view type, and
 * getItemCount reports zero rows. Each holder's bindView clears its views and attaches a click
 * handler that reads the shared listener when tapped.
 */
package com.obroria.designsystem.view.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obroria.designsystem.databinding.BottomSheetItemGridAdapterBinding;
import com.obroria.designsystem.databinding.BottomSheetItemLinearAdapterBinding;

public class BottomSheetItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private BottomSheetConfig configuration;
  /**
   * Shared by both inner holder classes; set through setOnItemClickListener and may stay null.
   */
  private OnItemClickListener listener;

  public BottomSheetItemAdapter(Context context, BottomSheetConfig configuration) {
    this.context = context;
    this.configuration = configuration;
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

    BottomSheetItemLinearAdapterBinding binding =
        BottomSheetItemLinearAdapterBinding.inflate(layoutInflater, parent, false);
    return new ViewHolderListItemLinear(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The adapter holds no item data, so there is nothing that could be bound.
    throw new NullPointerException();
  }

  @Override
  public int getItemCount() {
    // With zero items RecyclerView lays out no rows and requests no bindings.
    return 0;
  }

  public class ViewHolderListItemLinear extends RecyclerView.ViewHolder {
    private BottomSheetItemLinearAdapterBinding viewBinding;

    public ViewHolderListItemLinear(@NonNull BottomSheetItemLinearAdapterBinding viewBinding) {
      super(viewBinding.getRoot());
      this.viewBinding = viewBinding;
    }

    public void bindView(int position, TimeoutPolicy config) {

      // Text and the selection indicator are reset so a recycled row shows nothing left from
      // earlier use.
      if (viewBinding.viewItem.getViewBinder().layoutContent.tvContent != null) {
        viewBinding.viewItem.getViewBinder().layoutContent.tvContent.setText(null);
      }

      viewBinding.viewItem.getViewBinder().layoutContent.selectionIndicator.setSelected(false);
      viewBinding.viewItem.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The listener is looked up at click time, so one set after binding still gets
              // clicks; while it is null, taps do nothing.
              if (listener != null) {
                // onItemSelected receives the tapped view first, then onItemClick gets the same
                // position captured at bind time.
                listener.onItemSelected(position, viewBinding.viewItem);
                listener.onItemClick(position);
              }
            }
          });
    }
  }

  public class ViewHolderListItemGrid extends RecyclerView.ViewHolder {
    private BottomSheetItemGridAdapterBinding viewBinding;

    public ViewHolderListItemGrid(@NonNull BottomSheetItemGridAdapterBinding viewBinding) {
      super(viewBinding.getRoot());
      this.viewBinding = viewBinding;
    }

    public void bindView(int position, TimeoutPolicy config) {

      // GONE hides the icon so it takes no space, and the text is cleared before the click handler
      // is attached.
      viewBinding.ivIcon.setVisibility(View.GONE);
      viewBinding.tvContent.setText(null);

      viewBinding.viewItem.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (listener != null) {
                listener.onItemClick(position);
              }
            }
          });
    }
  }

  /**
   * Replaces any earlier listener; passing null stops click callbacks in every holder.
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }
}
