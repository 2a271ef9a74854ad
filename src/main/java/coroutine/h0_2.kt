package coroutine

import kotlinx.coroutines.DisposableHandle

/** A registration that can be disposed (a() disposes it). */
interface h0_2 : DisposableHandle {
    fun a() = dispose()
}
