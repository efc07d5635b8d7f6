/*
 * Describes a logged-in partner: company and partner ids, partner contact and name details, a
 * password, contact preferences, a price category id, a web user key and an update date. Like the
 * employee record, it is embedded in every listing request and in the login response. It is
 * Serializable, and each of its fields is a primitive, a String or an MDate.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when it is read, so extra fields do not cause a failure.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TLoginPartnerEntity extends BaseObject implements Serializable {
	/**
	 * company_Id, partner_Id and price_CatId are ints that read as 0 when absent, so 0 cannot be
	 * told apart from a missing id.
	 */
	public int company_Id;
	public String company_Partner_Email;
	public String company_Partner_Name;
	public String company_Partner_Password;
	public String company_Partner_Surname;
	/**
	 * fullName and partner_FullName are independent; nothing here derives either one from the
	 * other or from the name and surname fields.
	 */
	public String fullName;
	/**
	 * Built up front, so getDate_Update returns an object unless the setter stores null.
	 */
	public MDate date_Update = new MDate();
	public String partner_FullName;
	public int partner_Id;
	public String photo;
	public String title;
	/**
	 * Both flags default to false when never set or omitted. Their getters use the get prefix
	 * rather than is, and Jackson accepts either form for a boolean.
	 */
	public boolean want_Email;
	public boolean want_Sms;
	public int price_CatId;
	public String web_User_Key;
	
	public TLoginPartnerEntity() { }

	public void setCompany_Id(int _company_Id) { company_Id = _company_Id; }
	public int getCompany_Id() { return company_Id; }

	public void setCompany_Partner_Email(String _company_Partner_Email) { company_Partner_Email = _company_Partner_Email; }
	public String getCompany_Partner_Email() { return company_Partner_Email; }

	public void setCompany_Partner_Name(String _company_Partner_Name) { company_Partner_Name = _company_Partner_Name; }
	public String getCompany_Partner_Name() { return company_Partner_Name; }

	/**
	 * The password is kept exactly as given; this class neither transforms nor checks it.
	 */
	public void setCompany_Partner_Password(String _company_Partner_Password) { company_Partner_Password = _company_Partner_Password; }
	public String getCompany_Partner_Password() { return company_Partner_Password; }

	public void setCompany_Partner_Surname(String _company_Partner_Surname) { company_Partner_Surname = _company_Partner_Surname; }
	public String getCompany_Partner_Surname() { return company_Partner_Surname; }

	public void setFullName(String _fullName) { fullName = _fullName; }
	public String getFullName() { return fullName; }

	public void setPartner_FullName(String _partner_FullName) { partner_FullName = _partner_FullName; }
	public String getPartner_FullName() { return partner_FullName; }

	public void setPartner_Id(int _partner_Id) { partner_Id = _partner_Id; }
	public int getPartner_Id() { return partner_Id; }

	public void setPhoto(String _photo) { photo = _photo; }
	public String getPhoto() { return photo; }

	public void setTitle(String _title) { title = _title; }
	public String getTitle() { return title; }

	public void setWant_Email(boolean _want_Email) { want_Email = _want_Email; }
	public boolean getWant_Email() { return want_Email; }

	public void setWant_Sms(boolean _want_Sms) { want_Sms = _want_Sms; }
	public boolean getWant_Sms() { return want_Sms; }

	public void setWeb_User_Key(String _web_User_Key) { web_User_Key = _web_User_Key; }
	public String getWeb_User_Key() { return web_User_Key; }

	public void setPrice_CatId(int _price_CatId) { price_CatId = _price_CatId; }
	public int getPrice_CatId() { return price_CatId; }

	public void setDate_Update(MDate _date_Update) { date_Update = _date_Update; }
	public MDate getDate_Update() { return date_Update; }


	
}
