package i5;

import com.google.android.material.navigation.NavigationBarView;

/** NavigationBarView.OnItemSelectedListener (the bottom navigation's item listener). */
public interface i_2 extends NavigationBarView.OnItemSelectedListener {
}
