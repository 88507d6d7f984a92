/*
 * Holds the item list for a data-binding RecyclerView adapter and calls the matching notify method
 * after each change it makes. Subclasses supply the layout and holder per view type:
 * onCreateViewHolder inflates the binding, createHolder wraps it, and onBindViewHolder passes the
 * position and item to populateData. Edits made directly to the list returned by getData or
 * getMData are not reported to the view.
 */
package com.galmenia.sleeptracker.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import org.koin.java.KoinJavaComponent.inject
import java.util.Comparator

abstract class BaseRecyclerViewAdapter<V : ViewDataBinding, T : Any> :
    RecyclerView.Adapter<BaseViewHolder<V, T>>() {

    private val mData: MutableList<T> = mutableListOf()

    /**
     * Resolved lazily from the global Koin container on first access.
     */
    val appPreference: AppPreference by inject(AppPreference::class.java)

    abstract fun getLayoutRes(viewType: Int): Int

    abstract fun createHolder(binding: V, viewType: Int): BaseViewHolder<V, T>

    open fun getData() = mData

    open fun getItem(position: Int) = mData[position]

    override fun getItemCount() = mData.size

    open fun addAll(data: List<T>) {
        if (data.isEmpty()) {
            return
        }
        // The size before the insert is the index of the first new item.
        val endPos = this.mData.size
        this.mData.addAll(data)
        notifyItemRangeInserted(endPos, data.size)
    }

    open fun addData(obj: T) {
        mData.add(obj)
        notifyItemInserted(mData.size - 1)
    }

    open fun addData(position: Int, obj: T) {
        mData.add(position, obj)
        notifyItemInserted(position)
    }

    open fun addAll(position: Int, list: List<T>) {
        mData.addAll(position, list)
        notifyItemRangeInserted(position, list.size)
    }

    open fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Removes only the first element equal to obj and returns it, or null when nothing matches.
     */
    open fun remove(obj: T): T? {
        val position = mData.indexOf(obj)
        return if (position != -1) {
            val oldValue = mData.removeAt(position)
            notifyItemRemoved(position)
            oldValue
        } else {
            null
        }
    }

    open fun removeAll(position: Int) {
        if (position < mData.size) {
            // subList is a view, so clearing it removes the tail from mData; count is read first
            // because the view is empty afterward. With five items and position 2, items 2 to 4
            // are removed and the notify covers (2, 3).
            val result = mData.subList(position, mData.size)
            val count = result.size
            result.clear()
            notifyItemRangeRemoved(position, count)
        }
    }

    fun getMData(): MutableList<T> = mData

    open fun replaceAll(data: List<T>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }


    open fun updateData(position: Int, obj: T) {
        // Out-of-range positions throw here, while updateItemPosition ignores them.
        if (position < 0 || position >= mData.size) {
            throw IndexOutOfBoundsException(
                "request index [$position]," +
                        " data length: ${mData.size}"
            )
        }
        mData[position] = obj
        notifyItemChanged(position)
    }

    open fun updateItemPosition(position: Int, obj: T) {
        if (position < 0 || position >= mData.size) return

        mData[position] = obj
        notifyItemChanged(position)

    }

    override fun onBindViewHolder(holder: BaseViewHolder<V, T>, position: Int) {
        holder.populateData(position, mData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<V, T> {
        val binding = DataBindingUtil.inflate<V>(
            LayoutInflater.from(parent.context),
            getLayoutRes(viewType), parent, false
        )
        return createHolder(binding, viewType)
    }

    open fun getPositionInData(obj: T) = mData.indexOf(obj)

    open fun updateData(item: T, comparator: Comparator<T>) {
        // Collects every index whose element compares equal to item, so several positions can be
        // replaced.
        val ite = mData.indices.filter { comparator.compare(item, mData[it]) == 0 }
        // Replaces each matching item in place and notifies its position
        ite.forEach { index ->
            mData[index] = item
            notifyItemChanged(index)
        }
    }
}
