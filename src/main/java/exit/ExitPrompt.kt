package exit

import android.app.Activity

/** A prompt that closes [activity] when confirmed (DialogActionListener's other kind). */
class ExitPrompt(@JvmField val activity: Activity)
