package testsupport

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dorralin.pos.v2.R

/**
 * Hosts a screen the way MainActivity does while MainActivity is not built yet: the app's theme,
 * and activity-scoped view models from [factory] (built as PosViewModelFactory builds them).
 */
class HostActivity : AppCompatActivity() {
    companion object {
        lateinit var factory: ViewModelProvider.Factory
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = factory

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Dorralin)
        super.onCreate(savedInstanceState)
    }
}
