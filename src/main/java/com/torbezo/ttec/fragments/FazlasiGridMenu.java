/*
 * Builds a grid of extra menu entries whose set depends on the login type saved in shared
 * preferences, and forwards a tapped entry to the host activity through NavigationDrawerCallbacks.
 * onAttach captures the host as that callback, onCreateView builds the entry list and the grid,
 * and the inner adapter draws each entry with an icon picked by its title.
 */
package com.torbezo.ttec.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbezo.ttec.LoginTypes;
import com.torbezo.ttec.R;
import com.torbezo.ttec.TTecListItem;
import com.torbezo.ttec.Util;
import com.torbezo.ttec.engines.SharedPrefencesEngine;

import java.util.ArrayList;

public class FazlasiGridMenu extends Fragment {
	GridView gridview;
	fazlasiGridAdapter adapter;
	/**
	 * Entries in display order, rebuilt each time the view is created.
	 */
	ArrayList<TTecListItem> list;
	String loginTypeMenu;

	/*
	 * Menu Interface
	 */
	private NavigationDrawerCallbacks mCallbacks;

	public static FazlasiGridMenu newInstance(){
		FazlasiGridMenu fragment = new FazlasiGridMenu();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is rethrown with a clearer message, so a host that lacks the callbacks
			// fails at attach time rather than at the first tap.
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read each time the view is created, so a login type changed in preferences shows the
		// next time the grid is built.
		loginTypeMenu = SharedPrefencesEngine.sharedInstance(getActivity()).getStringPreferences("type");		
		
		list = new ArrayList<TTecListItem>();
		TTecListItem sosyal = new TTecListItem("Sosyal Ağlar");
		// The fixed indexes 7 and 10 need the login's leftMenuCategory list to hold at least
		// eleven entries; with fewer, get throws IndexOutOfBoundsException.
		sosyal.setUrl(Util.getLogin(getActivity()).leftMenuCategory.get(7).url);
		list.add(sosyal);
		TTecListItem iletisim = new TTecListItem("İletişim");
		iletisim.setUrl(Util.getLogin(getActivity()).leftMenuCategory.get(10).url);
		list.add(iletisim);
		// The account entry is created here but added after the dealer entry. CMST or EMPLOYEE
		// gives Sosyal Ağlar, İletişim, Bayi İşlemleri, Hesabım, Sipariş, Çıkış; PARTNER gives the
		// same five without Bayi İşlemleri; ANON or EMPTY gives three entries ending in Giriş; any
		// other type gives three ending in Hesabım.
		TTecListItem login = new TTecListItem("Hesabım");
		if(LoginTypes.CMST.equalsIgnoreCase(loginTypeMenu) || LoginTypes.EMPLOYEE.equalsIgnoreCase(loginTypeMenu))
			list.add(new TTecListItem("Bayi İşlemleri"));
		if(LoginTypes.ANON.equalsIgnoreCase(loginTypeMenu) || LoginTypes.EMPTY.equalsIgnoreCase(loginTypeMenu)){
			login.setItemTitle("Giriş");			
		}
		list.add(login);
		if(LoginTypes.CMST.equalsIgnoreCase(loginTypeMenu) || LoginTypes.EMPLOYEE.equalsIgnoreCase(loginTypeMenu) || LoginTypes.PARTNER.equalsIgnoreCase(loginTypeMenu)){			
			list.add(new TTecListItem("Sipariş"));
		}
		if(LoginTypes.CMST.equalsIgnoreCase(loginTypeMenu) || LoginTypes.EMPLOYEE.equalsIgnoreCase(loginTypeMenu) || LoginTypes.PARTNER.equalsIgnoreCase(loginTypeMenu))
			list.add(new TTecListItem("Çıkış"));
		
		// The layout's root is the GridView itself, so it is returned as the fragment's whole
		// view.
		gridview = (GridView) inflater.inflate(R.layout.fazlasi_grid_menu_fragment, container, false);
		adapter = new fazlasiGridAdapter(getActivity(), list);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The entry is found by position because getItemId returns 0 for every
						// item.
						mCallbacks.onNavigationDrawerItemSelected((TTecListItem) parent.getItemAtPosition(position));
					}
				});
		return gridview;

	}

	/**
	 * Inner adapter over the list the fragment built; it keeps the activity to inflate rows and
	 * load drawables.
	 */
	public class fazlasiGridAdapter extends BaseAdapter {
		private Activity con;
		private ArrayList<TTecListItem> list;

		public fazlasiGridAdapter(Activity con,ArrayList<TTecListItem> list) {
			this.con = con;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			TextView menuitemname;
			ImageView menuitemimage;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled view with no ViewHolder tag is treated like no view and inflated again,
			// so the cast below always finds a holder.
			if (convertView == null || (convertView != null && convertView.getTag() == null)) {
				convertView = con.getLayoutInflater().inflate(R.layout.fazlasi_menu_item, null);
				viewHolder = new ViewHolder();				
				viewHolder.menuitemname = (TextView) convertView.findViewById(R.id.menu_item_text);
				viewHolder.menuitemimage = (ImageView) convertView.findViewById(R.id.menu_item_image);				
				convertView.setTag(viewHolder);
			}
			
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.menuitemname.setText(list.get(pos).getItemTitle());
			// Icons are chosen by title text, so a title renamed in onCreateView must be renamed
			// here too. "Giriş" is the renamed "Hesabım" and takes its icon.
			if(list.get(pos).getItemTitle().equalsIgnoreCase("Sosyal Ağlar")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.sosyal_aglar));
			}
			if(list.get(pos).getItemTitle().equalsIgnoreCase("İletişim")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.iletisim));
			}
			if(list.get(pos).getItemTitle().equalsIgnoreCase("Bayi İşlemleri")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.bayi_islemleri));
			}
			
			if(list.get(pos).getItemTitle().equalsIgnoreCase("Hesabım") || list.get(pos).getItemTitle().equalsIgnoreCase("Giri\u015f")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.hesabim));
			}
			
			if(list.get(pos).getItemTitle().equalsIgnoreCase("Çıkış")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.logout));
			}
			
			if(list.get(pos).getItemTitle().equalsIgnoreCase("Sipariş")){
				viewHolder.menuitemimage.setImageDrawable(con.getResources().getDrawable(R.drawable.siparis));
			}
			
			// A title that matches none of the checks leaves the image as the inflated layout or
			// the recycled row had it.
			return convertView;
		}

	}

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public static interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(TTecListItem item);
	}
}
