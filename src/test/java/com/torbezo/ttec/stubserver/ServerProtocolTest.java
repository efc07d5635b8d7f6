/*
 * Checks the stub server's protocol with the app's own request objects, without the UI. Each test
 * starts a server on a free port and points LocalStatics.Host at it. run executes a request as the
 * app does and returns the message delivered to the main looper. Its what tells a normal response,
 * a remote fault with the server's error text, or an internal fault when there is no connection.
 * The tests cover login, sub-product paging, visit reports, a stopped server and the library's
 * sample request.
 */
package com.torbezo.ttec.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fentavik.handsome.core.HandsomeStatics;
import com.fentavik.handsome.core.Request;
import com.fentavik.handsome.core.SampleRequest;
import com.fentavik.handsome.core.SampleResponse;
import com.torbezo.ttec.pobjects.LocalStatics;
import com.torbezo.ttec.pobjects.TCategoryProductEntity;
import com.torbezo.ttec.pobjects.TGetOldVisitReportRequest;
import com.torbezo.ttec.pobjects.TGetOldVisitReportResponse;
import com.torbezo.ttec.pobjects.TInsertVisitReportRequest;
import com.torbezo.ttec.pobjects.TInsertVisitReportResponse;
import com.torbezo.ttec.pobjects.TListSubProductRequest;
import com.torbezo.ttec.pobjects.TListSubProductResponse;
import com.torbezo.ttec.pobjects.TLoginRequest;
import com.torbezo.ttec.pobjects.TLoginResponse;
import com.torbezo.ttec.pobjects.TOldVisitReportEntity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerProtocolTest {

	private StubServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; server.base holds the real address, so the host
		// can only be set after start.
		server = StubServer.start(0);
		// Requests read this static host, so it must be set before any run.
		LocalStatics.Host = server.base + "ApiService/";
	}

	@After
	public void stop() {
		server.stop();
	}

	// As the app does: HandsomeRun on its own thread, the answer through a Handler on the main looper.
	private Message run(Request request) throws Exception {
		// A one-element array lets the anonymous handler store the result that run returns.
		final Message[] got = new Message[1];
		request.UIResponseHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied with Message.obtain because the looper recycles the delivered message
				// once handleMessage returns.
				got[0] = Message.obtain(msg);
			}
		};
		Thread thread = new Thread(request::HandsomeRun);
		thread.start();
		// join ensures HandsomeRun has finished and posted its answer before the looper is idled.
		thread.join();
		// Idling the main looper delivers the posted message; without it got[0] would still be
		// null.
		shadowOf(Looper.getMainLooper()).idle();
		return got[0];
	}

	private Message login(String password) throws Exception {
		TLoginRequest req = new TLoginRequest();
		req.profilKey = "EMPL";
		req.userName = "personel";
		req.password = password;
		req.dashboardTypes = 3;
		return run(req);
	}

	@Test
	public void employeeLoginThenSubCategoryListPagedByTwenty() throws Exception {
		Message msg = login("personel1");
		assertEquals(HandsomeStatics.ResponseMessageCode, msg.what);
		TLoginResponse login = (TLoginResponse) msg.obj;
		assertEquals("Ali", login.employeeLogin.name);
		// Only the employee part of the answer is filled for an employee login.
		assertNull(login.partnerLogin);

		TListSubProductRequest req = new TListSubProductRequest();
		req.token = login.token;
		req.sub_Cat = "K\u0131l\u0131f";
		ArrayList<TCategoryProductEntity> rows = ((TListSubProductResponse) run(req).obj).listSubProduct;
		assertEquals(20, rows.size());
		assertEquals("Galaxy S8 Silikon K\u0131l\u0131f Siyah", rows.get(0).productName);
		// an employee sees every price
		assertEquals(3, rows.get(0).price.size());

		// Page numbers start at 0, so page 1 is the second page, which holds the remaining 2 of
		// the 22 rows.
		req.pageNumber = 1;
		assertEquals(2, ((TListSubProductResponse) run(req).obj).listSubProduct.size());
	}

	@Test
	public void wrongPasswordIsARemoteFault() throws Exception {
		Message msg = login("yanlis");
		assertEquals(HandsomeStatics.RemoteFaultMessageCode, msg.what);
		assertEquals("Kullan\u0131c\u0131 ad\u0131 veya \u015fifre hatal\u0131.", msg.obj);
	}

	@Test
	public void insertedVisitReportIsReturnedByOldVisits() throws Exception {
		String token = ((TLoginResponse) login("personel1").obj).token;
		TInsertVisitReportRequest insert = new TInsertVisitReportRequest();
		insert.token = token;
		insert.company = null;
		// Branch 1 is where the visit is filed, and the query below asks for the same branch.
		insert.companyBranch.companyBranchId = 1;
		insert.contentHeader = "Stok kontrol\u00fc";
		insert.visitDate.date = "05042017";
		assertEquals(true, ((TInsertVisitReportResponse) run(insert).obj).insertionStatus);

		TGetOldVisitReportRequest query = new TGetOldVisitReportRequest();
		query.token = token;
		query.company = null;
		query.companyBranch.companyBranchId = 1;
		TOldVisitReportEntity visit = ((TGetOldVisitReportResponse) run(query).obj).oldVisitReport.get(0);
		assertEquals("Stok kontrol\u00fc", visit.header);
		// The employee's name comes from the login behind the token; the insert never sent it.
		assertEquals("Ali \u00d6zt\u00fcrk", visit.employee);
		assertEquals("05042017", visit.dateRecord.date);
	}

	@Test
	public void noServerIsAnInternalFault() throws Exception {
		server.stop();
		// With no server the request never gets an answer, so this is an internal fault and not a
		// remote one; an empty login request is enough.
		assertEquals(HandsomeStatics.InternalFaultMessageCode, run(new TLoginRequest()).what);
	}

	@Test
	public void librarySampleIsAnswered() throws Exception {
		// SampleRequest reads the library's own host static, separate from the app's, so it must
		// be pointed at the server as well.
		com.fentavik.handsome.core.LocalStatics.Host = server.base + "ApiService/";
		Message msg = run(new SampleRequest());
		assertEquals(HandsomeStatics.ResponseMessageCode, msg.what);
		assertEquals(SampleResponse.class, msg.obj.getClass());
	}
}
