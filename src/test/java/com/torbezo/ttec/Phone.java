package com.torbezo.ttec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbezo.ttec.background.ParseTasksAddSpecialValue;
import com.torbezo.ttec.location.LocService;
import com.torbezo.ttec.pobjects.LocalStatics;
import com.torbezo.ttec.stubserver.StubServer;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part under Robolectric, as a phone would: starts the replacement server and
 * points the app at it, binds LocService, runs the services and activities that the app starts,
 * and waits for the request threads.
 */
public class Phone {

	public StubServer server;
	public Application app;

	public Phone() throws Exception {
		server = StubServer.start(0);
		LocalStatics.Host = server.base + "ApiService/";
		com.fentavik.handsome.core.LocalStatics.Host = LocalStatics.Host;
		ParseTasksAddSpecialValue.Endpoint = server.base + "PushService/AddSpecialValue";
		app = RuntimeEnvironment.getApplication();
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

	// A request thread just started has no frames yet: it counts as busy too.
	private static boolean busy() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getValue().length == 0 && t.getKey().getName().matches("Thread-\\d+"))
				return true;
			for (StackTraceElement e : t.getValue())
				if (e.getMethodName().equals("HandsomeRun") || e.getClassName().startsWith(ParseTasksAddSpecialValue.class.getName()))
					return true;
		}
		return false;
	}

	/** Runs each service the app started, through its own lifecycle. */
	@SuppressWarnings("unchecked")
	public void runServices() throws Exception {
		Intent i;
		while ((i = shadowOf(app).getNextStartedService()) != null)
			if (i.getComponent().getClassName().startsWith("com.torbezo.ttec")) {
				Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create()
						.startCommand(0, 1);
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

	/** From the launcher to the main screen. */
	public MainActivity launch() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		runServices();
		MainActivity main = next(splash);
		runServices();
		return main;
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

	/** Lets the app's delayed steps (Handler.postDelayed) run: the clock moves on by ms. */
	public void later(long ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
		settle();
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

	/** Taps the Fazlas\u0131 tab, then its item with that title. */
	public void fazlasi(MainActivity main, String title) throws Exception {
		int i = fazlasi(main).indexOf(title);
		android.widget.GridView grid = (android.widget.GridView) shown(main).getView();
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, 0);
		settle();
	}
}
