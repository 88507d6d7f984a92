package app.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * A plain dialog around a data-binding layout: the binding class is the subclass's type argument,
 * inflated through its static inflate(LayoutInflater).
 */
abstract class BaseDialog<V : ViewDataBinding>(context: Context) {
    @Suppress("UNCHECKED_CAST")
    val binding: V = ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(context)) as V

    var dialog: Dialog? = Dialog(context).apply {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        dialog?.show()
    }
}
