/*
 * Base holder that exposes the item view's Context and string lookup; subclasses override
 * populateData, which does nothing by default.
 */
package com.galmenia.sleeptracker.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<V : ViewDataBinding, in T : Any>(binding: V) :
    RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context
    fun getString(resource: Int): String {
        return context.getString(resource)
    }

    open fun populateData(position: Int, obj: T) {

    }
}
