/*
 * Checks that login data saved through Util and SharedPrefencesEngine reads back from the
 * application's preferences. A login reply is saved in three parts (login, employee, partner) and
 * each is read back separately. Saving null clears a part, and the "type" preference reads as
 * LoginTypes.EMPTY when missing or deleted.
 */
package com.torbezo.ttec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.torbezo.ttec.engines.SharedPrefencesEngine;
import com.torbezo.ttec.pobjects.TLoginEmployeeEntity;
import com.torbezo.ttec.pobjects.TLoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginStorageTest {

	/**
	 * Robolectric's application, whose preferences every save and read here share.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	// Saved the way MainActivity's logout saves a reply, then read back from storage.
	private void saveReply(TLoginResponse resp) {
		Util.saveLogin(resp, context);
		Util.saveEmployee(resp.employeeLogin, context);
		Util.savePartner(resp.partnerLogin, context);
	}

	@Test
	public void employeeLoginIsReadBackAndClearedWithNull() {
		TLoginResponse resp = new TLoginResponse();
		resp.token = "t1";
		// The reply already holds an employee object, filled here without creating one.
		resp.employeeLogin.employeeId = 4;
		resp.employeeLogin.userName = "ayse";
		resp.partnerLogin = null;
		saveReply(resp);

		assertEquals("t1", Util.getLogin(context).token);
		TLoginEmployeeEntity employee = Util.getEmployee(context);
		assertEquals(4, employee.employeeId);
		assertEquals("ayse", employee.userName);
		assertNull(Util.getPartner(context));

		// Saving null removes the stored value, so each get then gives null.
		Util.saveLogin(null, context);
		Util.saveEmployee(null, context);
		assertNull(Util.getLogin(context));
		assertNull(Util.getEmployee(context));
	}

	@Test
	public void anonymousReplyWithPrefilledLoginsReadsBackAsNoEmployeeNoPartner() {
		TLoginResponse resp = new TLoginResponse();
		resp.token = "anon";
		// The prefilled employee and partner carry no data, and they read back as null.
		saveReply(resp);

		assertEquals("anon", Util.getLogin(context).token);
		assertNull(Util.getEmployee(context));
		assertNull(Util.getPartner(context));
	}

	@Test
	public void typePreferenceRoundTripsAndReadsEmptyWhenMissing() {
		SharedPrefencesEngine prefs = SharedPrefencesEngine.sharedInstance(context);
		assertEquals(LoginTypes.EMPTY, prefs.getStringPreferences("type"));

		prefs.setStringPreferences("type", LoginTypes.EMPLOYEE);
		// A new sharedInstance reads the same stored value.
		assertEquals(LoginTypes.EMPLOYEE, SharedPrefencesEngine.sharedInstance(context).getStringPreferences("type"));

		// Deleting all preferences brings the missing-key default back.
		prefs.deleteAllSharedPreferences();
		assertEquals(LoginTypes.EMPTY, prefs.getStringPreferences("type"));
	}
}
