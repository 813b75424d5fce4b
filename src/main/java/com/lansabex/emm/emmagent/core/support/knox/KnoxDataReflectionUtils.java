package com.lansabex.emm.emmagent.core.support.knox;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * Knox 데이터 처리를 위한 리플렉션 및 문자열 유틸리티.
 */
public class KnoxDataReflectionUtils {
	/* 런타임 내부 shadow 필드 이름 */
	private static final String SHADOW_MONITOR = "shadow$_monitor_";
	private static final String SHADOW_KLASS = "shadow$_klass_";

	/**
	 * Scans up the class hierarchy collecting up all the declared fields, excluding shadow fields.
	 *
	 * @param targetClass Class to introspect.
	 *
	 * @return Array of fields for the supplied class (empty of no fields are found).
	 */
	public static Field[] getAllFields(Class<?> targetClass) {
		// Includes superclass fields up to Object. On Android's runtime, Object declares the two
		// shadow fields, which are dropped here.
		final Field[] fields = getAllFieldsApache(targetClass);
		List<Field> resultList = new ArrayList<>();
		if (fields != null) {
			for (Field field : fields) {
				if (isShadowField(field)) {
					continue;
				}
				resultList.add(field);
			}
		}
		return resultList.toArray(new Field[0]);
	}

	/**
	 * 문자열을 int로 변환한다. 변환할 수 없으면 0을 반환한다.
	 *
	 * @param input Integer scalar as a String
	 *
	 * @return The parsed int value, or 0 if parsing fails
	 */
	@SuppressWarnings("SameParameterValue")
	public static int toInt(String input) {
		// A null or non-numeric input yields 0, so "07" gives 7 and "ab" gives 0. A failed parse
		// cannot be told apart from a real zero.
		return toInt(input, 0);
	}

	/**
	 * Scans up the class hierarchy collecting up all the declared fields annotated with the given annotation.
	 *
	 * @param targetClass Class to introspect.
	 * @param annotation  annotation type
	 *
	 * @return Array of fields for the supplied class (empty of no fields are found).
	 */
	public static Field[] getAllFields(Class<?> targetClass, Class<? extends Annotation> annotation) {
		final Field[] allFields = getAllFields(targetClass);

		List<Field> resultList = new ArrayList<>();
		for (Field field : allFields) {
			// Inherited fields are included, so a subclass also carries its parents' annotated
			// fields.
			if (field.isAnnotationPresent(annotation)) {
				resultList.add(field);
			}
		}

		return resultList.toArray(new Field[0]);
	}

	/**
	 * Scans up the class hierarchy collecting up all the declared fields.
	 *
	 * @param targetClass Class to introspect.
	 *
	 * @return An array of the fields which were collected.
	 */
	@SuppressWarnings("WhileLoopReplaceableByForEach")
	public static Field[] getAllFieldsApache(Class<?> targetClass) {
		final List<Field> allFields = getAllFieldsList(targetClass);
		return allFields.toArray(new Field[allFields.size()]);
	}

	/**
	 * Scans up the class hierarchy collecting up all the declared fields.
	 *
	 * @param targetClass Class to introspect.
	 *
	 * @return A list of the fields which were collected.
	 */
	private static List<Field> getAllFieldsList(Class<?> targetClass) {
		List<Field> allFields = new ArrayList<>();
		Class<?> currentClass = targetClass;

		// Stops after Object, whose superclass is null. A null target yields an empty list.
		while (currentClass != null) {
			final Field[] declaredFields = currentClass.getDeclaredFields();
			for (Field field : declaredFields) {
				allFields.add(field);
			}
			currentClass = currentClass.getSuperclass();
		}

		return allFields;
	}

	/**
	 * 임의 객체에서 관련된 필드의 값을 조회한다.
	 *
	 * @param data  필드의 값을 포함하는 객체
	 * @param field 조회를 원하는 필드 정보
	 *
	 * @return 데이터가 가진 필드 값 (조회 실패시 null)
	 */
	public static Object getFieldValue(Object data, Field field) {
		Object value = null;
		if (field == null) {
			return null;
		}
		try {
			// Needed because the entity fields are private. A null data object raises
			// NullPointerException, which is caught, so null is returned.
			field.setAccessible(true);
			value = field.get(data);
		} catch (IllegalAccessException | IllegalArgumentException | NullPointerException exception) {
			exception.printStackTrace();
		}
		return value;
	}

	/**
	 * Check whether a CharSequence is "empty" or not. Empty is defined as being null or having length 0.
	 * <br><br>
	 *
	 * <code>
	 * isEmpty(null)           == true <br>
	 * isEmpty("")             == true <br>
	 * isEmpty(" ")            == false <br>
	 * isEmpty("     ")        == false <br>
	 * isEmpty("Hello World")  == false <br>
	 * </code>
	 *
	 * @param inputData The CharSequence to check
	 *
	 * @return <code>true</code> if the parameter is empty, otherwise <code>false</code>
	 */
	public static boolean isEmpty(final CharSequence inputData) {
		return inputData == null || inputData.length() == 0;
	}

	/**
	 * Check if the supplied field is a runtime shadow field. These fields are currently
	 * "shadow$_monitor_" and "shadow$_klass_".
	 *
	 * @param field The field to test.
	 *
	 * @return Returns true if the supplied field is "shadow$_monitor_" or "shadow$_klass_", false otherwise.
	 */
	public static boolean isShadowField(Field field) {
		if (field == null) {
			return false;
		}
		String fieldName = field.getName();
		return SHADOW_KLASS.equals(fieldName) || SHADOW_MONITOR.equals(fieldName);
	}

	/**
	 * 크래쉬 방지 safe format
	 */
	public static String safeFormat(String format, Object... args) {
		// A null format and a format that does not fit the arguments both yield "".
		if (format != null) {
			try {
				return String.format(format, args);
			} catch (IllegalFormatException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 객체에서 특정 속성의 필드(Field) 값을 설정한다.
	 *
	 * @param data  객체.
	 * @param field 객체의 field.
	 * @param value 필드의 값.
	 */
	@SuppressWarnings("PrimitiveArrayArgumentToVariableArgMethod")
	public static void setFieldValue(Object data, Field field, Object value) {
		if (data == null || field == null) {
			return;
		}
		try {
			field.setAccessible(true);
			Class<?> fieldType = field.getType();
			Object fieldData = value;
			// A null value is assigned as is. For a primitive field the set fails, and the field
			// keeps its old value.
			if (value != null) {
				if (Boolean.class == fieldType || boolean.class == fieldType) {
					// Only "true", in any letter case, gives true. Any other text becomes false
					// rather than an error.
					fieldData = Boolean.parseBoolean(value.toString());
				} else if (Integer.class == fieldType || int.class == fieldType) {
					// Non-numeric text throws NumberFormatException, which is an
					// IllegalArgumentException, so it is caught below and the field is left
					// unchanged.
					fieldData = Integer.parseInt(value.toString());
				} else if (Long.class == fieldType || long.class == fieldType) {
					fieldData = Long.parseLong(value.toString());
				}
			}
			field.set(data, fieldData);
		} catch (IllegalAccessException | IllegalArgumentException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Parses a String as an int, returning the default value when it is null or not a number.
	 *
	 * @param input        Integer scalar as a String
	 * @param defaultValue default value
	 *
	 * @return The parsed int value, or the default value if parsing fails
	 */
	private static int toInt(String input, int defaultValue) {
		if (input == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(input);
		} catch (NumberFormatException exception) {
			return defaultValue;
		}
	}
}
