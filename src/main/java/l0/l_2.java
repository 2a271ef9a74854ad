package l0;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

/** A component that can dispatch a key event through its super implementation. */
public interface l_2 extends KeyEventDispatcher.Component {
    default boolean d(KeyEvent event) {
        return superDispatchKeyEvent(event);
    }
}
