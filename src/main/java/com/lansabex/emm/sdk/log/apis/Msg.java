/*
 * Holds the eight string fields of one logging message and turns them into a JSONObject. Values
 * enter through the eight-argument constructor, set() or the individual setters. Parameter and
 * ReturnMessage pass through ZipArchiver.sanitize, and ReturnMessage is first cut to 1000
 * characters; the other fields are stored as given. Static helpers encrypt text with CipherUtil
 * and render an exception's stack trace as text.
 */
package com.lansabex.emm.sdk.log.apis;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterFailure;
import unnamed.CipherUtil;
import unnamed.MdcBridge;
import unnamed.ZipArchiver;

/**
 * 이 class 는 본 SDK 에서 내부적으로 사용하는 logging message 포맷.<br> getter, setter 외에는 사용하지 마시오.
 */
@SuppressWarnings("deprecation")
public class Msg
{
	/**
	 * Every field starts as an empty string, so a Msg built with the no-argument constructor
	 * serializes empty values rather than nulls.
	 */
	private String TransactionID = "";
	private String ServiceCategory = "";
	private String ServiceID = "";
	private String RequestType = "";
	private String TransType = "";
	private String Parameter = "";
	private String ReturnCode = "";
	private String ReturnMessage = "";
	
	public static String getEncryptedText(String text)
	{
		// Stays empty when CipherUtil.encrypt throws, so callers get an empty string instead of an
		// exception or null.
		String encryptedText = "";
		try
		{
			encryptedText = CipherUtil.encrypt(text);
		}catch (Exception e)
		{
		}
		
		return encryptedText;
	}
	
	public static Msg newInstance()
	{
		Msg msg = null;
		
		try
		{
			// Returns null only if construction throws AdapterFailure.
			msg = new Msg();			
		}catch(AdapterFailure oe){return null;}
		
		return msg;
	}	
	
	public static String out(Exception ex)
	{
		try
		{
			StringWriter out = new StringWriter();
			// Prints the full stack trace, including causes, into an in-memory buffer instead of
			// the console.
			ex.printStackTrace(new PrintWriter(out));
			return out.toString();			
		}catch(AdapterFailure oe){return null;}
	}
	
	public Msg()
	{		
	}
	
	public Msg(String transactionID, String serviceCategory, String serviceID, String requestType, String transType, String parameter, String returnCode, String returnMessage)
	{
		// Goes through the setters so that sanitizing and truncation also apply to constructor
		// arguments.
		setTransactionID(transactionID);
		setServiceCategory(serviceCategory);
		setServiceID(serviceID);
		setRequestType(requestType);
		setTransType(transType);
		setParameter(parameter);
		setReturnCode(returnCode);
		setReturnMessage(returnMessage);
	}
	
	public JSONObject getJson()
	{
		JSONObject object = new JSONObject();
		
        try
		{
			// Keys come from MdcBridge.valueOf. If any put throws JSONException, it is ignored and
			// the object is returned holding only the entries added before it.
			object.put(MdcBridge.valueOf("", 20), TransactionID);
			object.put(MdcBridge.valueOf("", 6), ServiceCategory);
			object.put(MdcBridge.valueOf("", 101), ServiceID);
			object.put(MdcBridge.valueOf("", 114), RequestType);
			object.put(MdcBridge.valueOf("", 114), TransType);
			object.put(MdcBridge.valueOf("", 19), Parameter);
			object.put(MdcBridge.valueOf("", 74), ReturnCode);
			object.put(MdcBridge.valueOf("", 97), ReturnMessage);
		} catch (JSONException e){}
        return object;
	}

	public String getParameter() {
		return Parameter;
	}

	public String getRequestType() {
		return RequestType;
	}

	public String getReturnCode() {
		return ReturnCode;
	}

	public String getReturnMessage() {
		return ReturnMessage;
	}

	public String getServiceCategory() {
		return ServiceCategory;
	}

	public String getServiceID() {
		return ServiceID;
	}

	public String getTransType() {
		return TransType;
	}

	public String getTransactionID() {
		return TransactionID;
	}
	
	/**
	 * Assigns all eight fields in constructor order and returns this for chaining, or null if a
	 * setter throws AdapterFailure.
	 */
	public Msg set(String transactionID, String serviceCategory, String serviceID, String requestType, String transType, String parameter, String returnCode, String returnMessage)
	{
		try
		{
			setTransactionID(transactionID);
			setServiceCategory(serviceCategory);
			setServiceID(serviceID);
			setRequestType(requestType);
			setTransType(transType);
			setParameter(parameter);
			setReturnCode(returnCode);
			setReturnMessage(returnMessage);
			
			return this;	
		}catch (AdapterFailure oe){return null;}		
	}

	public void setParameter(String parameter) {
		
		try
		{
			// If sanitize throws AdapterFailure, the assignment is skipped and the previous value
			// is kept.
			Parameter = ZipArchiver.sanitize(parameter);	
		}catch (AdapterFailure oe){}
	}

	public void setRequestType(String requestType) {
		
		try
		{
			RequestType = requestType;	
		}catch (AdapterFailure oe){}
		
	}

	public void setReturnCode(String returnCode) {
		
		try
		{
			ReturnCode = returnCode;	
		}catch (AdapterFailure oe){}		
	}

	public void setReturnMessage(String returnMessage) {
		String returnStr = returnMessage;
		int maxLength = 1000;
		// Example: a 1500-character message keeps characters 0 to 999, while null, empty or
		// shorter messages pass through unchanged. Unlike in setParameter, a failure in sanitize
		// is not caught here.
		if(null != returnMessage && !"".equals(returnMessage) && returnMessage.length() > maxLength)
		{
			returnStr = returnMessage.substring(0, maxLength);
		}
		ReturnMessage = ZipArchiver.sanitize(returnStr);
	}

	public void setServiceCategory(String serviceCategory) {
		
		try
		{
			ServiceCategory = serviceCategory;	
		}catch (AdapterFailure oe){}		
	}

	public void setServiceID(String serviceID) {
		
		try
		{
			ServiceID = serviceID;	
		}catch (AdapterFailure oe){}		
	}

	public void setTransType(String transType) {
		try
		{
			TransType = transType;	
		}catch (AdapterFailure oe){}
	}

	public void setTransactionID(String transactionID) {
		
		try
		{
			TransactionID = transactionID;
		}catch (AdapterFailure oe){}		
	}
}
