package coroutine.scheduling

/** A task a scheduler runs, with the time it was submitted and its context. */
abstract class SchedulerTask(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContext?) : Runnable

/** Whether a task may block (mode 1) or not (mode 0). */
class TaskContext(@JvmField val taskMode: Int) {
    companion object {
        @JvmField val nonBlocking = TaskContext(0)
    }
}
