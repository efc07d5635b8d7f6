/*
 * Describes a logged-in employee: ids, contact numbers, name parts, credentials, a photo, position
 * values and an update date. It is embedded in every listing request and in the login response, so
 * a change to its fields changes all of those payloads. It is Serializable, and every field it
 * contains is either a primitive, a String or an MDate.
 */
package com.torbezo.ttec.pobjects;

import com.fentavik.handsome.core.BaseObject;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped when it is read, so extra fields sent by the other side do
 * not cause a failure.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TLoginEmployeeEntity extends BaseObject implements Serializable {
	/**
	 * An int, so it reads as 0 when the data omits it; 0 therefore cannot be told apart from an
	 * absent id.
	 */
	public int employeeId;
	public String email;
	public String extNumber;
	public String gsmNumber;
	public String name;
	/**
	 * Stored exactly as given; nothing in this class alters or checks it.
	 */
	public String password;
	/**
	 * Built up front so the getter returns an object, unless setDate_Update is given null.
	 */
	public MDate date_Update = new MDate();
	public String photo;
	/**
	 * position_Code and positionId are separate ints, each defaulting to 0, and nothing here keeps
	 * them in step.
	 */
	public int position_Code;
	public int positionId;
	public String surname;
	public String telNumber;
	public String userName;
	
	public TLoginEmployeeEntity() { }

	public void setEmployeeId(int _employeeId) { employeeId = _employeeId; }
	public int getEmployeeId() { return employeeId; }

	public void setEmail(String _email) { email = _email; }
	public String getEmail() { return email; }

	public void setExtNumber(String _extNumber) { extNumber = _extNumber; }
	public String getExtNumber() { return extNumber; }

	public void setGsmNumber(String _gsmNumber) { gsmNumber = _gsmNumber; }
	public String getGsmNumber() { return gsmNumber; }

	public void setName(String _name) { name = _name; }
	public String getName() { return name; }

	public void setPassword(String _password) { password = _password; }
	public String getPassword() { return password; }

	public void setPhoto(String _photo) { photo = _photo; }
	public String getPhoto() { return photo; }

	public void setPosition_Code(int _position_Code) { position_Code = _position_Code; }
	public int getPosition_Code() { return position_Code; }

	public void setPositionId(int _positionId) { positionId = _positionId; }
	public int getPositionId() { return positionId; }

	public void setSurname(String _surname) { surname = _surname; }
	public String getSurname() { return surname; }

	public void setTelNumber(String _telNumber) { telNumber = _telNumber; }
	public String getTelNumber() { return telNumber; }

	public void setDate_Update(MDate _date_Update) { date_Update = _date_Update; }
	public MDate getDate_Update() { return date_Update; }

	public void setUserName(String _userName) { userName = _userName; }
	public String getUserName() { return userName; }

	
}
