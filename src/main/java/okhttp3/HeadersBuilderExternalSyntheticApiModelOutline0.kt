/*
 * Exposes JDK constructors and one cache lookup as static methods on a single object: file-system
 * exceptions, StringJoiner, CompletableFuture and a class-keyed get. No state is held, so calls
 * are independent and may come in any order.
 */
package okhttp3

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

object `Headers$Builder$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(cache: `ClassValueCtorCache$cache$1`, clazz: Class<*>): Any? {
        return cache.get(clazz)
    }

    @JvmStatic
    fun m(file: String, other: String, reason: String): FileSystemException {
        return FileSystemException(file, other, reason)
    }

    @JvmStatic
    fun newNoSuchFileException(file: String, other: String, reason: String): NoSuchFileException {
        return NoSuchFileException(file, other, reason)
    }

    @JvmStatic
    fun m(delimiter: CharSequence, prefix: CharSequence, suffix: CharSequence): StringJoiner {
        return StringJoiner(delimiter, prefix, suffix)
    }

    @JvmStatic
    fun m(): CompletableFuture<Any?> {
        return CompletableFuture<Any?>()
    }

    @JvmStatic
    fun noOp() {}
}
