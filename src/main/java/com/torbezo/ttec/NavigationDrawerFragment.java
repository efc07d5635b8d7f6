package com.torbezo.ttec;

import android.support.v4.app.Fragment;

/**
 * The navigation drawer: shown when opened and hidden when closed. Its items reach the host
 * through NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

	public boolean isDrawerOpen() {
		return isVisible();
	}

	public void open() {
		getFragmentManager().beginTransaction().show(this).commit();
	}

	public void close() {
		getFragmentManager().beginTransaction().hide(this).commit();
	}

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(TTecListItem item);
	}
}
