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
import android.widget.TextView;

import com.torbezo.ttec.background.ParseTasksAddSpecialValue;
import com.torbezo.ttec.database.TtecDbService;
import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.fragments.SearchFragment;
import com.torbezo.ttec.location.LocService;
import com.torbezo.ttec.pobjects.LocalStatics;
import com.torbezo.ttec.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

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

	/** Taps the row of a list or grid that shows the given text, as a finger would. */
	public void tap(AdapterView<?> list, String text) throws InterruptedException {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, (ViewGroup) list);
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

	/** Lets the given time pass on the main looper (delayed posts, frames), then settles. */
	public void pass(int ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
	}

	/** Scrolls a list down a little at a time, as a finger would, until it grows or ends. */
	public void scrollToEnd(AbsListView list) throws InterruptedException {
		int n = list.getAdapter().getCount();
		for (int i = 0; i < 300 && list.getAdapter().getCount() == n && list.canScrollList(1); i++) {
			list.scrollListBy(20);
			pass(20);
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
}
