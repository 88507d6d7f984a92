/*
 * RecyclerView adapter that shows one image page per Intro: each row inflates the item_intro
 * layout, and binding makes the row's image view visible and loads that Intro's image resource.
 * The adapter keeps the caller's list reference rather than a copy, so later changes to that list
 * appear only after the adapter is notified.
 */
package com.ralveza.intro.intro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.ralveza.intro.intro.model.Intro;

import java.util.ArrayList;
import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Intro> intros ;

    public IntroAdapter(List<Intro> intros) {
        new ArrayList<>();
        this.intros = intros;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so its layout params apply.
        return new IntroViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_intro,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntroViewHolder introViewHolder = (IntroViewHolder) holder;
        Intro intro = intros.get(position);
        // Set on every bind so a reused holder is always visible.
        introViewHolder.imageView.setVisibility(ViewGroup.VISIBLE);
        introViewHolder.imageView.setImageResource(intro.getImageSrc());
    }

    @Override
    public int getItemCount() {
        return intros.size();
    }

    public static final class IntroViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public IntroViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.ivItemGuide);
        }
    }
}
