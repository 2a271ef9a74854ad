package coroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/** A job that its owner completes or cancels. */
interface JobHandle : CompletableJob

/** A JobHandle backed by a plain kotlinx job. */
class NewJobHandle(parent: Job? = null) : JobHandle, CompletableJob by Job(parent)
