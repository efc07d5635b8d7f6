// Stand-in for the app's server (with StubServer): the state loaded from stubs/seed.json and the verbs that
// read and change it. Each verb answers with the app's own <verb>Response class.
package com.torbezo.ttec.stubserver;

import com.fentavik.handsome.core.SampleResponse;
import com.torbezo.ttec.pobjects.*;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

class Store {

	/** The shape of stubs/seed.json. */
	public static class Seed {
		public ArrayList<User> users;
		public ArrayList<TMenuEntity> menu;
		public ArrayList<TBannerEntity> banners;
		public ArrayList<TCampaignEntity> campaigns;
		public ArrayList<Integer> popular, soon;
		public ArrayList<String> words;
		public ArrayList<TCompanyEntity> companies;
		public ArrayList<TCompanyBranchEntity> branches;
		public ArrayList<TOldVisitReportEntity> visits;
		public Map<String, String> pages, images;
		public ArrayList<TCategoryProductEntity> products;
	}

	/** One login: type is the profilKey it logs in with; CMPT, CMST and CMOT carry a partner, EMPL an employee. */
	public static class User {
		public String type, userName;
		public TLoginPartnerEntity partner;
		public TLoginEmployeeEntity employee;
	}

	static final int PAGE = 20;
	static final Locale TR = new Locale("tr");
	static final String EXPIRED = "Oturum Sonland\u0131.";
	static final String WRONG = "Kullan\u0131c\u0131 ad\u0131 veya \u015fifre hatal\u0131.";
	static final List<String> OPEN = Arrays.asList("TLogin", "TTagCloud", "PushRegister", "SendPush", "Sample");

	final ObjectMapper mapper = new ObjectMapper();
	final Seed seed;
	final User anon = new User();
	final Map<String, User> sessions = new HashMap<String, User>();
	final Map<String, List<TCategoryProductEntity>> cache = new HashMap<String, List<TCategoryProductEntity>>();
	final List<TPotentialCompanyEntity> potentials = new ArrayList<TPotentialCompanyEntity>();
	final List<JsonNode> orders = new ArrayList<JsonNode>();
	final Map<String, JsonNode> pushes = new LinkedHashMap<String, JsonNode>();

	Store(Seed seed) {
		this.seed = seed;
		anon.type = "ANON";
		// The seed keeps product pages readable; the protocol sends them Base64.
		for (TCategoryProductEntity p : seed.products)
			if (p.productDetail.contentBody != null)
				p.productDetail.contentBody = Base64.getEncoder().encodeToString(p.productDetail.contentBody.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** Answers one verb; a token (or key) that names no session gets the visible message that ends it. */
	Object call(String verb, JsonNode q) throws Exception {
		Object r;
		try {
			// A verb with no matching response class becomes an IllegalArgumentException, which
			// StubServer sends back with the HandsomeException header.
			r = "Sample".equals(verb) ? new SampleResponse() : Class.forName("com.torbezo.ttec.pobjects." + verb + "Response").newInstance();
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Bilinmeyen istek: " + verb);
		}
		put(r, "callbackTag", txt(q, "callTag"));
		if (verb.equals("TLogin"))
			return login(q, (TLoginResponse) r);
		for (Field f : r.getClass().getFields())
			if (f.getType() == ArrayList.class && f.get(r) == null)
				f.set(r, new ArrayList<Object>());
		String t = q.has("key") ? txt(q, "key") : txt(q, "token");
		User u = sessions.get(t);
		for (User x : seed.users)
			if (u == null && q.has("key") && x.partner != null && t != null && t.equals(x.partner.web_User_Key))
				u = x;
		if (u == null && !OPEN.contains(verb)) {
			put(r, "visibleMessage", EXPIRED);
			return r;
		}
		int stockId = q.path("stockId").getIntValue();
		switch (verb) {
		case "TDashboard":
			((TDashboardResponse) r).dashboard = page(dashboard(q.path("dashboardTypes").getIntValue()), q, u);
			break;
		case "TListParentProduct": case "TListSubProduct": case "TListCategoryProduct": case "TListBrandProduct": case "TListModelProduct":
			// Absent filters join as the text null, so asking for parent_Cat Telefon alone keys
			// Telefon|null|null|null|null. The list stays cached until TDeleteCache.
			String k = txt(q, "parent_Cat") + "|" + txt(q, "sub_Cat") + "|" + txt(q, "product_Cat") + "|" + txt(q, "brand_Cat") + "|" + txt(q, "model_Cat");
			List<TCategoryProductEntity> l = cache.get(k);
			put(r, "cacheStatus", l == null ? "new" : "cached");
			if (l == null)
				cache.put(k, l = filter(q));
			put(r, verb.equals("TListCategoryProduct") ? "listProduct" : "list" + verb.substring(5), page(l, q, u));
			break;
		case "TSearch":
			((TSearchResponse) r).getProducts = page(search(txt(q, "word")), q, u);
			break;
		case "TProductDetail": {
			// Similar products: the others made for the same model.
			TCategoryProductEntity p = product(stockId);
			List<TCategoryProductEntity> s = new ArrayList<TCategoryProductEntity>();
			for (TCategoryProductEntity x : seed.products)
				if (p != null && x != p && Objects.equals(x.modelName, p.modelName))
					s.add(x);
			((TProductDetailResponse) r).getProducts = page(s, q, u);
			break;
		}
		case "TPushProductDetail":
			if (product(stockId) == null)
				throw new IllegalArgumentException("\u00dcr\u00fcn bulunamad\u0131: " + stockId);
			((TPushProductDetailResponse) r).getProduct = priced(product(stockId), u);
			break;
		case "TCampaign": {
			String today = ymd(now().date);
			for (TCampaignEntity c : seed.campaigns)
				if (ymd(c.start_Date.date).compareTo(today) <= 0 && ymd(c.finish_Date.date).compareTo(today) >= 0)
					((TCampaignResponse) r).campaigns.add(c);
			break;
		}
		case "TSearchKeyCompany": {
			TSearchKeyCompanyResponse s = (TSearchKeyCompanyResponse) r;
			String w = low(txt(q, "searchKey"));
			for (TCompanyEntity c : seed.companies)
				if (low(c.fullName).contains(w))
					s.getCompanies.add(c);
			for (TCompanyBranchEntity b : seed.branches)
				if (low(b.branchName).contains(w))
					s.getCompanyBranches.add(b);
			break;
		}
		case "TGetAllCompanyWithCoordinate": {
			TGetAllCompanyWithCoordinateResponse s = (TGetAllCompanyWithCoordinateResponse) r;
			for (TCompanyEntity c : seed.companies)
				if (near(c.latitude, c.longtitude, q))
					s.getCompanies.add(c);
			for (TCompanyBranchEntity b : seed.branches)
				if (near(b.latitude, b.longtitude, q))
					s.getCompanyBranches.add(b);
			break;
		}
		case "TUpdateCompanyCoordinate": {
			// The app sends the company or the branch, the other null.
			TCompanyEntity c = obj(q, "company", TCompanyEntity.class);
			TCompanyBranchEntity b = obj(q, "companyBranch", TCompanyBranchEntity.class);
			c = c == null ? null : company(c.companyId);
			b = b == null || c != null ? null : branch(b.companyBranchId);
			double la = q.path("latitude").getDoubleValue(), lo = q.path("longtitude").getDoubleValue();
			if (c != null) {
				c.latitude = la;
				c.longtitude = lo;
				c.dateUpdate = now();
			}
			if (b != null) {
				b.latitude = la;
				b.longtitude = lo;
				b.dateUpdate = now();
			}
			((TUpdateCompanyCoordinateResponse) r).updateStatus = c != null || b != null;
			break;
		}
		case "TGetOldVisitReport": {
			// A branch's reports when company is null, else the company's (branch id 0 = all of them); newest first.
			TCompanyEntity c = obj(q, "company", TCompanyEntity.class);
			TCompanyBranchEntity b = obj(q, "companyBranch", TCompanyBranchEntity.class);
			int bid = b == null ? 0 : b.companyBranchId;
			for (TOldVisitReportEntity v : seed.visits)
				if ((c == null ? bid != 0 : v.companyId == c.companyId) && (bid == 0 || v.companyBranchId == bid))
					((TGetOldVisitReportResponse) r).oldVisitReport.add(0, v);
			break;
		}
		case "TInsertVisitReport": {
			TCompanyEntity c = obj(q, "company", TCompanyEntity.class);
			TCompanyBranchEntity b = obj(q, "companyBranch", TCompanyBranchEntity.class);
			b = b == null ? null : branch(b.companyBranchId);
			c = company(b != null ? b.companyId : c == null ? 0 : c.companyId);
			if (c == null)
				break;
			TOldVisitReportEntity v = new TOldVisitReportEntity();
			for (TOldVisitReportEntity x : seed.visits)
				v.id = Math.max(v.id, x.id);
			v.id++;
			v.companyId = c.companyId;
			v.fullName = c.fullName;
			if (b != null) {
				v.companyBranchId = b.companyBranchId;
				v.branchName = b.branchName;
			}
			if (u.employee != null) {
				v.employeeId = u.employee.employeeId;
				v.employee = u.employee.name + " " + u.employee.surname;
			}
			if (u.partner != null) {
				v.companyPartnerId = u.partner.partner_Id;
				v.partnerFullName = u.partner.partner_FullName;
			}
			v.latitude = q.path("latitude").getDoubleValue();
			v.longtitude = q.path("longtitude").getDoubleValue();
			v.header = txt(q, "contentHeader");
			v.actionContent = txt(q, "contentBody");
			v.personal = txt(q, "person");
			MDate visitDate = obj(q, "visitDate", MDate.class);
			v.dateRecord = visitDate == null || visitDate.date == null ? now() : visitDate;
			if (b != null)
				b.lastVisited = v.dateRecord;
			else
				c.lastVisited = v.dateRecord;
			seed.visits.add(v);
			((TInsertVisitReportResponse) r).insertionStatus = true;
			break;
		}
		case "TSavePotentialCompany": {
			// Kept, and listed from now on as a company (not yet a buyer).
			TPotentialCompanyEntity p = obj(q, "potentialCompany", TPotentialCompanyEntity.class);
			if (p == null || p.firmTitle == null)
				break;
			potentials.add(p);
			TCompanyEntity c = new TCompanyEntity();
			for (TCompanyEntity x : seed.companies)
				c.companyId = Math.max(c.companyId, x.companyId + 1);
			c.fullName = p.firmTitle;
			c.companyAddress = p.address;
			c.city = p.city;
			c.county = p.county;
			c.companyCat = p.companyCat;
			c.parentCompany = p.parentCompany;
			c.latitude = p.latitude;
			c.longtitude = p.longtitude;
			c.dateUpdate = now();
			c.lastVisited.date = "";
			seed.companies.add(c);
			((TSavePotentialCompanyResponse) r).saveStatus = true;
			break;
		}
		case "TSaveOrder": {
			// Every line must name a known stock; the ordered amounts leave the stock.
			TOrderEntity[] o = obj(q, "orders", TOrderEntity[].class);
			boolean ok = o != null && o.length > 0 && company(q.path("companyId").getIntValue()) != null;
			// Every line is checked before any stock changes, so one bad line leaves all
			// quantities as they were and the order unsaved.
			for (int i = 0; ok && i < o.length; i++)
				ok = product(o[i].stockId) != null && o[i].amount > 0;
			for (int i = 0; ok && i < o.length; i++) {
				TCategoryProductEntity p = product(o[i].stockId);
				p.quantity = Math.max(0, p.quantity - o[i].amount);
				if (p.quantity == 0)
					p.stockInformation = "Stokta Yok";
			}
			if (ok)
				orders.add(q);
			((TSaveOrderResponse) r).saveStatus = ok;
			break;
		}
		case "TTagCloud":
			((TTagCloudResponse) r).tagClouds = tags();
			break;
		case "TGetStockAmountByStockId": {
			if (product(stockId) == null)
				throw new IllegalArgumentException("Stok bulunamad\u0131: " + stockId);
			TStockEntity s = new TStockEntity();
			s.stockId = stockId;
			s.quantity = product(stockId).quantity;
			s.unit = product(stockId).unit;
			((TGetStockAmountByStockIdResponse) r).stock = s;
			break;
		}
		case "TDeleteCache":
			((TDeleteCacheResponse) r).cacheStatus = String.valueOf(cache.size());
			cache.clear();
			break;
		case "TUpdatePartnerPassword": case "TUpdatePartnerEPosta": {
			// Only the partner the key belongs to.
			boolean pw = verb.endsWith("Password");
			String v = txt(q, pw ? "newPassword" : "newEPosta");
			boolean ok = u.partner != null && u.partner.partner_Id == q.path("partnerId").getIntValue() && v != null && !v.isEmpty();
			if (ok && pw)
				u.partner.company_Partner_Password = v;
			else if (ok)
				u.partner.company_Partner_Email = v;
			put(r, pw ? "updatePartnerPasswordResult" : "updatePartnerEPostaResult", ok);
			break;
		}
		case "PushRegister": {
			String p = txt(q, "pushToken");
			if (p != null)
				pushes.put(txt(q, "loginId") + "\n" + p, q);
			((PushRegisterResponse) r).registerStatus = String.valueOf(p != null);
			break;
		}
		case "SendPush": {
			// There is no push service here: the answer counts the devices registered for loginId.
			int n = 0;
			for (JsonNode p : pushes.values())
				if (String.valueOf(txt(q, "loginId")).equals(txt(p, "loginId")))
					n++;
			((SendPushResponse) r).sendPushStatus = String.valueOf(n);
			break;
		}
		}
		return r;
	}

	/** ANON (or no type) gets an anonymous session; other types need their user's name or e-mail and password, else a fault the login screens show. */
	TLoginResponse login(JsonNode q, TLoginResponse r) throws Exception {
		r.partnerLogin = null;
		r.employeeLogin = null;
		String type = txt(q, "profilKey"), name = txt(q, "userName"), pw = txt(q, "password");
		String mail = q.has("ePosta") ? txt(q, "ePosta") : txt(q, "eposta");
		User u = anon;
		if (type != null && !type.equalsIgnoreCase("ANON") && !type.equalsIgnoreCase("empty")) {
			u = null;
			for (User x : seed.users)
				if (x.type.equalsIgnoreCase(type) && pw != null && (x.employee != null
						? (eq(name, x.employee.userName) || eq(mail, x.employee.email)) && pw.equals(x.employee.password)
						: (eq(name, x.userName) || eq(mail, x.partner.company_Partner_Email)) && pw.equals(x.partner.company_Partner_Password)))
					u = x;
			if (u == null)
				throw new IllegalArgumentException(WRONG);
		}
		r.token = UUID.randomUUID().toString();
		sessions.put(r.token, u);
		r.partnerLogin = u.partner;
		r.employeeLogin = u.employee;
		r.banner = seed.banners;
		r.leftMenuCategory = seed.menu;
		r.defaultProduct = page(dashboard(q.path("dashboardTypes").getIntValue()), q, u);
		// Category tree parent > sub > brand; device tree brand > model > sub-category.
		r.productCategory = new ArrayList<TParentCategoryEntity>();
		for (Map.Entry<String, Map<String, Set<String>>> e : tree(false).entrySet()) {
			TParentCategoryEntity c = new TParentCategoryEntity();
			c.parentCategoryName = e.getKey();
			c.subCategories = new ArrayList<TSubCategoryEntity>();
			for (Map.Entry<String, Set<String>> s : e.getValue().entrySet()) {
				TSubCategoryEntity sc = new TSubCategoryEntity();
				sc.subCategoryName = s.getKey();
				sc.categories = new ArrayList<String>(s.getValue());
				c.subCategories.add(sc);
			}
			r.productCategory.add(c);
		}
		r.deviceCategory = new ArrayList<TBrandCategoryEntity>();
		for (Map.Entry<String, Map<String, Set<String>>> e : tree(true).entrySet()) {
			TBrandCategoryEntity c = new TBrandCategoryEntity();
			c.brandCategoryName = e.getKey();
			c.modelCategories = new ArrayList<TModelCategoryEntity>();
			for (Map.Entry<String, Set<String>> s : e.getValue().entrySet()) {
				TModelCategoryEntity mc = new TModelCategoryEntity();
				mc.modelCategoryName = s.getKey();
				mc.categories = new ArrayList<String>(s.getValue());
				c.modelCategories.add(mc);
			}
			r.deviceCategory.add(c);
		}
		return r;
	}

	Map<String, Map<String, Set<String>>> tree(boolean device) {
		Map<String, Map<String, Set<String>>> t = new LinkedHashMap<String, Map<String, Set<String>>>();
		for (TCategoryProductEntity p : seed.products)
			for (String b : p.brandName.split("\\s*,\\s*"))
				t.computeIfAbsent(device ? b : p.parentCategory, x -> new LinkedHashMap<String, Set<String>>())
						.computeIfAbsent(device ? p.modelName : p.subCategory, x -> new LinkedHashSet<String>())
						.add(device ? p.subCategory : b);
		return t;
	}

	/** 0 new, 1 popular, 2 coming soon, 3 all of them. */
	List<TCategoryProductEntity> dashboard(int t) {
		List<TCategoryProductEntity> l = new ArrayList<TCategoryProductEntity>();
		for (TCategoryProductEntity p : seed.products)
			if ((t == 0 || t == 3) && p.isNew || (t == 1 || t == 3) && seed.popular.contains(p.stockId) || (t == 2 || t == 3) && seed.soon.contains(p.stockId))
				l.add(p);
		return l;
	}

	List<TCategoryProductEntity> filter(JsonNode q) {
		List<TCategoryProductEntity> l = new ArrayList<TCategoryProductEntity>();
		for (TCategoryProductEntity p : seed.products)
			if (is(q, "parent_Cat", p.parentCategory) && is(q, "sub_Cat", p.subCategory) && is(q, "product_Cat", p.productCategory)
					&& is(q, "brand_Cat", p.brandName) && is(q, "model_Cat", p.modelName))
				l.add(p);
		return l;
	}

	/** Products holding every word of w in their names, codes or categories. */
	List<TCategoryProductEntity> search(String w) {
		List<TCategoryProductEntity> l = new ArrayList<TCategoryProductEntity>();
		for (TCategoryProductEntity p : seed.products) {
			String t = low(p.productName + " " + p.specialCode + " " + p.barcod + " " + p.brandName + " " + p.modelName + " "
					+ p.parentCategory + " " + p.subCategory + " " + p.productCategory);
			boolean all = !low(w).trim().isEmpty();
			for (String x : low(w).trim().split("\\s+"))
				all &= t.contains(x);
			if (all)
				l.add(p);
		}
		return l;
	}

	/** Tags of every name type the app tells apart: 1 parent, 2 sub, 3 category, 4 free word, 5 brand, 6 model. */
	ArrayList<TTagCloudEntity> tags() {
		Map<String, TTagCloudEntity> l = new LinkedHashMap<String, TTagCloudEntity>();
		for (TCategoryProductEntity p : seed.products) {
			String[] n = { p.parentCategory, p.subCategory, p.productCategory, null, p.brandName, p.modelName };
			for (int i = 0; i < n.length; i++)
				if (n[i] != null)
					tag(l, n[i], i + 1, p);
		}
		for (String w : seed.words)
			if (!search(w).isEmpty())
				tag(l, w, 4, search(w).get(0));
		return new ArrayList<TTagCloudEntity>(l.values());
	}

	void tag(Map<String, TTagCloudEntity> l, String name, int type, TCategoryProductEntity p) {
		if (l.containsKey(type + name))
			return;
		TTagCloudEntity t = new TTagCloudEntity();
		t.name = name;
		t.nameType = type;
		t.stock_Id = p.stockId;
		t.path = p.images.get(0);
		l.put(type + name, t);
	}

	/** Page pageNumber of l, 20 a page, priced for u. */
	ArrayList<TCategoryProductEntity> page(List<TCategoryProductEntity> l, JsonNode q, User u) throws Exception {
		ArrayList<TCategoryProductEntity> r = new ArrayList<TCategoryProductEntity>();
		// pageNumber counts from 0, so page 1 is items 20 to 39; a missing pageNumber reads as 0.
		int from = q.path("pageNumber").getIntValue() * PAGE;
		for (int i = Math.max(from, 0); i < l.size() && i < from + PAGE; i++)
			r.add(priced(l.get(i), u));
		return r;
	}

	/** A copy with the prices u may see: an employee all, a partner the one of its price_CatId, others the first. */
	TCategoryProductEntity priced(TCategoryProductEntity p, User u) throws Exception {
		// The JSON round trip gives a copy, so cutting its prices leaves the seed's product whole.
		TCategoryProductEntity c = mapper.readValue(mapper.writeValueAsBytes(p), TCategoryProductEntity.class);
		if (u.employee == null) {
			// A partner's price_CatId is capped at the last price, so 5 with three prices picks
			// index 2.
			int i = u.partner == null ? 0 : Math.min(u.partner.price_CatId, p.price.size() - 1);
			c.price = new ArrayList<TPriceEntity>(p.price.subList(i, i + 1));
		}
		return c;
	}

	TCategoryProductEntity product(int stockId) {
		for (TCategoryProductEntity p : seed.products)
			if (p.stockId == stockId)
				return p;
		return null;
	}

	TCompanyEntity company(int id) {
		for (TCompanyEntity c : seed.companies)
			if (c.companyId == id)
				return c;
		return null;
	}

	TCompanyBranchEntity branch(int id) {
		for (TCompanyBranchEntity b : seed.branches)
			if (b.companyBranchId == id)
				return b;
		return null;
	}

	/** Within distance km of the asked point; 0,0 is no location. */
	static boolean near(double la, double lo, JsonNode q) {
		double a = Math.toRadians(q.path("latitude").getDoubleValue()), b = Math.toRadians(la);
		double dl = Math.toRadians(lo - q.path("longtitude").getDoubleValue());
		// Great-circle distance on a 6371 km sphere; the cap at 1 keeps rounding from making acos
		// NaN for identical points.
		double km = 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(dl)));
		return (la != 0 || lo != 0) && km <= q.path("distance").getDoubleValue();
	}

	static MDate now() {
		Date t = new Date();
		MDate r = new MDate();
		r.date = new SimpleDateFormat("ddMMyyyy").format(t);
		r.time = new SimpleDateFormat("HHmmss").format(t);
		// Minutes behind UTC with the sign flipped, so a +03:00 zone gives -180.
		r.zone = String.valueOf(-TimeZone.getDefault().getOffset(t.getTime()) / 60000);
		return r;
	}

	/** ddMMyyyy as yyyyMMdd, so dates compare as text. */
	static String ymd(String s) {
		// For example 25122015 becomes 20151225; null or short text gives the empty string, which
		// sorts before any date.
		return s == null || s.length() < 8 ? "" : s.substring(4, 8) + s.substring(2, 4) + s.substring(0, 2);
	}

	/** An empty filter takes all; a value may be a comma list (brandName). */
	static boolean is(JsonNode q, String k, String v) {
		String f = txt(q, k);
		return f == null || f.isEmpty() || v != null && Arrays.asList(low(v).split("\\s*,\\s*")).contains(low(f));
	}

	static boolean eq(String a, String b) {
		return a != null && a.equalsIgnoreCase(b);
	}

	static String low(String s) {
		return s == null ? "" : s.toLowerCase(TR);
	}

	static String txt(JsonNode q, String k) {
		JsonNode n = q.get(k);
		return n == null || n.isNull() ? null : n.asText();
	}

	<T> T obj(JsonNode q, String k, Class<T> c) throws Exception {
		JsonNode n = q.get(k);
		return n == null || n.isNull() ? null : mapper.treeToValue(n, c);
	}

	static void put(Object o, String f, Object v) throws IllegalAccessException {
		try {
			o.getClass().getField(f).set(o, v);
		} catch (NoSuchFieldException e) {
			// SampleResponse has no fields.
		}
	}
}
