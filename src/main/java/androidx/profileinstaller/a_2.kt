/*
 * Supplies an InstanceFactory whose create returns the ScheduledExecutorService taken from
 * ExecutorsRegistrar.Ooooooo, alongside unrelated JvmStatic companion helpers. The helpers share
 * no state and need no call order. Each one works only on its arguments: it copies maps, joins
 * strings, reads a binder from a Parcel or checks a status code.
 */
package androidx.profileinstaller

import android.os.Parcel
import binder.RemoteInterface
import com.google.android.gms.internal.ads.be
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.DependencyContainer
import components.InstanceFactory
import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

class a_2() : InstanceFactory {
    override fun create(container: DependencyContainer): Any {
        // The cast throws ClassCastException if the supplied value is not a
        // ScheduledExecutorService.
        return ExecutorsRegistrar.Ooooooo.get() as ScheduledExecutorService
    }

    companion object {

        /**
         * Copying into a fresh HashMap before wrapping means later changes to the caller's map do
         * not show through the returned read-only view.
         */
        @JvmStatic
        fun <K, V> OOooooo(map: HashMap<K, V>): Map<K, V> =
            Collections.unmodifiableMap(HashMap(map))

        // Body of a reified definition reached without inlining: it always fails.
        @JvmStatic
        fun OoOoooo(scope: Scope?, label: String?, parameters: ParametersHolder?, fragment: String?) {
            Intrinsics.checkNotNullParameter(scope, label)
            Intrinsics.checkNotNullParameter(parameters, fragment)
            Intrinsics.needClassReification()
            throw NullPointerException()
        }

        @JvmStatic
        fun String.oOooooo(number: Long): String = StringBuilder(this).append(number).toString()

        @JvmStatic
        fun Parcel.ooOoooo(reply: Parcel): RemoteInterface? {
            // The binder is read from the receiver parcel before reply is handed to be.Ooooooo,
            // and the wrapped interface is returned after that call.
            val remote = RemoteInterface.Stub.asInterface(this.readStrongBinder())
            be.Ooooooo(reply)
            return remote
        }

        /**
         * Codes 4 and 5 give true and 1 to 3 give false; any other code, such as 0 or 6, throws
         * NullPointerException.
         */
        @JvmStatic
        fun Ooooooo(statusCode: Int): Boolean =
            when (statusCode) {
                1 -> false
                2 -> false
                3 -> false
                4 -> true
                5 -> true
                else -> throw NullPointerException()
            }
    }
}
