package app.compat

import platform.BaseSuppressionStrategy

/**
 * Suppression strategy which uses built-in API to suppress exceptions.
 * It is used on Android API 19+ or when the SDK version can't be determined.
 */
open class AndroidSuppressionStrategy : BaseSuppressionStrategy() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // A null level means the version could not be read, so the built-in API is used; only a
        // known level below 19 uses the base strategy.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
            return
        }
        super.addSuppressed(cause, exception)
    }

    object SdkVersion {
        /**
         * Read by reflection so this also runs off Android. A failed lookup, a non-Int value or a
         * value of 0 or less gives null.
         */
        val sdkInt: Int? = run {
            val value = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()

            if (value != null && value > 0) value else null
        }
    }
}
