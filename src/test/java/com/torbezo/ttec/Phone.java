package com.torbezo.ttec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torbezo.ttec.background.ParseTasksAddSpecialValue;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.fragments.SearchFragment;
import com.torbezo.ttec.location.LocService;
import com.torbezo.ttec.pobjects.LocalStatics;
import com.torbezo.ttec.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part under Robolectric, as a phone would: starts the replacement server and
 * points the app at it, binds LocService, runs the services and activities that the app starts,
 * and waits for the request threads.
 */
public class Phone {

	private static final AtomicInteger tasks = new AtomicInteger();

	public StubServer server;
	public Application app;
	/** The services runServices ran, in order. */
	public ArrayList<Service> services = new ArrayList<Service>();

	public Phone() throws Exception {
		server = StubServer.start(0);
		LocalStatics.Host = server.base + "ApiService/";
		com.fentavik.handsome.core.LocalStatics.Host = LocalStatics.Host;
		ParseTasksAddSpecialValue.Endpoint = server.base + "PushService/AddSpecialValue";
		app = RuntimeEnvironment.getApplication();
		// AsyncTasks (ParseTasksAddSpecialValue) each run on a thread of their own, counted until they end.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(final Runnable r) {
				tasks.incrementAndGet();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							r.run();
						} finally {
							tasks.decrementAndGet();
						}
					}
				}, "AsyncTask").start();
			}
		});
		// A new phone runs a new app: its database and search page counter start afresh.
		ReflectionHelpers.setStaticField(TtecDbService.class, "sharedInstance", null);
		SearchFragment.count = 0;
		LocService loc = Robolectric.setupService(LocService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocService.class),
				loc.onBind(new Intent(app, LocService.class)));
	}

	public void stop() {
		server.stop();
	}

	/** Idles the main looper until no request thread is running and nothing is queued. */
	public void settle() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!busy() && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("still busy");
	}

	private static boolean busy() {
		if (tasks.get() > 0)
			return true;
		// The app's request threads are unnamed; one just started shows no frame of its request yet.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().matches("Thread-\\d+"))
				return true;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getMethodName().equals("HandsomeRun") || e.getClassName().startsWith(ParseTasksAddSpecialValue.class.getName())
						// a screen's own worker, e.g. the basket's delete
						|| t.getKey() != Thread.currentThread() && e.getClassName().startsWith("com.torbezo.ttec.fragments."))
					return true;
		return false;
	}

	/** Runs each service the app started, through its own lifecycle. */
	@SuppressWarnings("unchecked")
	public void runServices() throws Exception {
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null)
			if (i.getComponent().getClassName().startsWith("com.torbezo.ttec")) {
				services.add(Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create()
						.startCommand(0, 1).get());
				settle();
			}
	}

	/** Starts the activity that the given one asked for, through its whole start. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
		settle();
		return a;
	}

	/** Starts the activity an intent names (one a receiver or a notification started), through its whole start. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T start(Intent i) throws Exception {
		T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
		settle();
		return a;
	}

	/** Runs what the main looper holds for the next ms milliseconds (e.g. a postDelayed), then settles. */
	public void later(long ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
		settle();
	}

	/**
	 * Waits until MainActivity's background image has arrived and is kept under "back": Picasso hands
	 * its results over in batches 200 ms apart on Robolectric's clock, which moves only when told.
	 * A second MainActivity (one a push opens) then reads it from there, as on a phone.
	 */
	public void background() throws InterruptedException {
		for (int i = 0; i < 500 && !TTecApplication.dsiDiskLruCache.containsKey("back"); i++) {
			later(200);
			Thread.sleep(10);
		}
	}

	/** From the launcher to the main screen. */
	public MainActivity launch() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		runServices();
		MainActivity main = next(splash);
		runServices();
		return main;
	}

	/** Clicks the row of a menu list or grid whose item has this title. */
	public void pick(AdapterView<?> list, String title) throws InterruptedException {
		for (int p = 0; p < list.getCount(); p++)
			if (list.getItemAtPosition(p) instanceof TTecListItem && title.equals(((TTecListItem) list.getItemAtPosition(p)).getItemTitle())) {
				list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getItemIdAtPosition(p));
				settle();
				return;
			}
		throw new AssertionError("no " + title);
	}

	/** Opens the "Fazlas\u0131" tab and clicks its item with this title. */
	public void fazlasi(MainActivity main, String title) throws InterruptedException {
		main.findViewById(R.id.fazlatab).performClick();
		settle();
		pick((AdapterView<?>) main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView(), title);
	}

	/** Logs in through Fazlas\u0131 \u2192 Giri\u015f, as a partner or an employee. */
	public void login(MainActivity main, String account, String password, boolean employee) throws InterruptedException {
		fazlasi(main, "Giri\u015f");
		((EditText) main.findViewById(R.id.settings_username)).setText(account);
		((EditText) main.findViewById(R.id.settings_password)).setText(password);
		((RadioButton) main.findViewById(R.id.settings_employee)).setChecked(employee);
		main.findViewById(R.id.settings_login).performClick();
		settle();
	}

	/** Taps the row of a list or grid that shows the given text, as a finger would. */
	public void tap(AdapterView<?> list, String text) throws InterruptedException {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				settle();
				return;
			}
		}
		throw new AssertionError(text + " not in " + texts(list));
	}

	/** Types into the open quantity or text box dialog and presses its button. */
	public void answer(String text) throws InterruptedException {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Scrolls a list down a little at a time, as a finger would, until it grows or ends. */
	public void scrollToEnd(AbsListView list) throws InterruptedException {
		int n = list.getAdapter().getCount();
		for (int i = 0; i < 300 && list.getAdapter().getCount() == n && list.canScrollList(1); i++) {
			list.scrollListBy(20);
			later(20);
		}
	}

	/** From the launcher to the main screen, logged in with a saved login of the given type. */
	public MainActivity launch(String type, String account, String password) throws Exception {
		SharedPrefencesEngine pref = SharedPrefencesEngine.sharedInstance(app);
		pref.setStringPreferences("type", type);
		pref.setStringPreferences("account", account);
		pref.setStringPreferences("password", password);
		return launch();
	}

	/** The texts of the shown TextViews under a view, in order. */
	public static ArrayList<String> texts(View v) {
		ArrayList<String> out = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** The screen shown in the main container. */
	public static android.support.v4.app.Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}

	/** Taps the Fazlas\u0131 tab and gives the titles of its items. */
	public ArrayList<String> fazlasi(MainActivity main) throws Exception {
		main.findViewById(R.id.fazlatab).performClick();
		settle();
		ArrayList<String> out = new ArrayList<String>();
		android.widget.GridView grid = (android.widget.GridView) shown(main).getView();
		for (int i = 0; i < grid.getCount(); i++)
			out.add(((TTecListItem) grid.getItemAtPosition(i)).getItemTitle());
		return out;
	}
}
