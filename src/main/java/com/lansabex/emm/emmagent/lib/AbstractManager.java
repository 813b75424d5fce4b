/*
 * Base for the library's manager classes: one shared Gson instance, the JSON key names, and a
 * static bridge to the bound agent service. A subclass calls a method on agentBridge, which
 * returns a JSON string. It passes that string to checkAPIResult, which throws on a non-success
 * result and otherwise extracts the value under one of the KEY_*_VALUE keys. getManager builds a
 * manager by reflection and fills its fields from a map keyed by field type.
 */
package com.lansabex.emm.emmagent.lib;

import com.google.gson.Gson;
import com.lansabex.emm.emmagent.core.api.IEMMAgentAPI;
import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractManager {
	protected static final Gson gson = new Gson();
	protected static final String KEY_ARRAY_VALUE = "ArrayData";
	protected static final String KEY_ERROR_MESSAGE = "ErrorMessage";
	protected static final String KEY_OBJECT_VALUE = "ObjectData";
	protected static final String KEY_PRIMITIVE_VALUE = "PrimitiveData";
	protected static final String KEY_RESULT = "Result";

	/**
	 * Static and shared by all managers; it is null until BindManager's connection callback sets
	 * it, so any call through it before binding throws NullPointerException.
	 */
	protected static IEMMAgentAPI agentBridge = null;

	public static void setAgentBridge(IEMMAgentAPI iemmAgentAPI) {
		agentBridge = iemmAgentAPI;
	}

	/**
	 * For example, {"Result":"Success","PrimitiveData":"true"} with typeKey "PrimitiveData"
	 * returns "true", and {"Result":"ServerError"} throws with that code. Null is returned when
	 * parsing yields null, when there is no Result key, or when typeKey is absent; a non-string
	 * Result causes ClassCastException.
	 */
	public final Object checkAPIResult(String resultJson, String typeKey) throws EMMAgentLibException {
		Map<String, Object> libraryMap = gson.fromJson(resultJson, Map.class);

		if (libraryMap != null && libraryMap.containsKey(KEY_RESULT)) {
			String result = (String) libraryMap.get(KEY_RESULT);

			if (result != null && !"Success".equals(result)) {
				if (libraryMap.containsKey(KEY_ERROR_MESSAGE)) {
					String errorMessage = (String) libraryMap.get(KEY_ERROR_MESSAGE);

					throw new EMMAgentLibException(result, errorMessage);
				}

				throw new EMMAgentLibException(result);
			}

			if (typeKey != null && libraryMap.containsKey(typeKey)) {
				return libraryMap.get(typeKey);
			}
		}

		return null;
	}

	/**
	 * Uses the no-argument constructor even if it is private, then scans the declared fields of
	 * mgr and its direct superclass only. Each field whose type exactly equals a map key (subtypes
	 * do not match) gets that key's value. Reflection failures are logged and rethrown as
	 * EMMAgentLibException.
	 */
	public final <T extends AbstractManager> T getManager(Class<T> mgr, Map<Class<?>, ?> mgrMap) throws EMMAgentLibException {
		try {
			Constructor<T> mgrC = mgr.getDeclaredConstructor();

			mgrC.setAccessible(true);

			AbstractManager mgrInstance = mgrC.newInstance();
			List<Field> fieldList = new ArrayList();
			Field[] fields = mgr.getDeclaredFields();

			for (int j = 0; j < fields.length; j++) {
				fieldList.add(fields[j]);
			}

			fields = mgr.getSuperclass().getDeclaredFields();

			for (int j = 0; j < fields.length; j++) {
				fieldList.add(fields[j]);
			}

			// Inject map values into fields whose type matches a map key
			for (Field f : fieldList) {
				for (Iterator<?> keyIterator = mgrMap.keySet().iterator(); keyIterator.hasNext();) {
					Class<?> mgrKey = (Class) keyIterator.next();

					if (mgrKey.equals(f.getType())) {
						if (!f.isAccessible()) {
							f.setAccessible(true);
						}

						f.set(mgrInstance, mgrMap.get(mgrKey));
					}
				}
			}

			return (T) mgrInstance;
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
			ExceptionLog.unexpected(e);

			throw new EMMAgentLibException(e);
		}
	}
}
