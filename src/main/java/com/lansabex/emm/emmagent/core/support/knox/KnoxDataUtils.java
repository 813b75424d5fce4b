package com.lansabex.emm.emmagent.core.support.knox;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Wifi Config SSID 기반 Knox 제어메시지 조립/분해 유틸리티.
 */
public final class KnoxDataUtils {
	/* 런타임 내부 필드 및 직렬화 필드 이름 */
	private static final String SHADOW_MONITOR = "shadow$_monitor_";
	private static final String SHADOW_KLASS = "shadow$_klass_";
	private static final String SERIAL_VERSION_UID = "serialVersionUID";

	public static final String PATTERN_PREFIX = "#";
	/**
	 * Two digits, then "#", then at least one character, so at most 00 to 99 chunks per entity are
	 * recognised.
	 */
	public static final String PATTERN_POSTFIX = "[0-9]{2}#.+";    // [00-99]#이하 문자열 하나 이상

	/**
	 * Wifi Config로부터 읽힌 Ssid 정보를 이용하여 Knox 명령어를 파싱한다.
	 *
	 * @param ssids      Wifi Config에서 읽은 SSID 리스트
	 * @param knoxDataEntity   입력 값에 따른 Knox 정보 리스트
	 *
	 * @throws UnsupportedEncodingException
	 */
	public static void assemble(List<String> ssids, KnoxDataEntity knoxDataEntity)
			throws UnsupportedEncodingException {
		StringBuilder sbWholeMessage = new StringBuilder();
		// 1. 각 규격에 맞는 메시지의 우선순위를 참고하여 정렬
		Collections.sort(ssids, new Comparator<String>() {
			@Override
			public int compare(String message1, String message2) {
				// Index 0 is "#" and index 1 is the one-character specifier, so characters 2 and 3
				// hold the sequence number. A non-numeric pair sorts as 00. The sort is stable and
				// reorders the caller's list in place.
				return // [00-99].*에서 00-99만 추출하여 비교
						KnoxDataReflectionUtils.toInt(message1.substring(2, 4)) - KnoxDataReflectionUtils.toInt(message2.substring(2, 4));
			}
		});
		/*
		 * 2. 정렬이 완료된 제어메시지 목록에 대하여 #(식별자)(두 자리일련번호)# 규격을 제거
		 */
		for (String message : ssids) {
			// Drops the five-character header, such as "#E03#".
			sbWholeMessage.append(message.substring(5));
		}
		/* 3. wholeMessage 컨트롤 메시지에 대한 파싱 작업 수행 */
		String rest = sbWholeMessage.toString();
		Field[] fields = KnoxDataReflectionUtils
				.getAllFields(knoxDataEntity.getClass(), KnoxDataFieldType.class);
		Map<String, Field> fieldMap = new HashMap<>(knoxDataEntity.getFieldCount());
		for (Field field : fields) {
			// shortenIds must be unique within an entity; with a duplicate, only the last field
			// stays reachable.
			fieldMap.put(field.getAnnotation(KnoxDataFieldType.class).shortenId(), field);
		}
		while (!KnoxDataReflectionUtils.isEmpty(rest)) {
			String shortenId = rest.substring(0, 1);
			rest = rest.substring(1);
			Field field = fieldMap.get(shortenId);
			// An unknown tag consumes only its one character, and parsing continues.
			if (field == null || isShadowField(field)) {
				continue;
			}
			KnoxDataFieldType annotation = field.getAnnotation(KnoxDataFieldType.class);
			if (annotation.length() > 0) {
				KnoxDataReflectionUtils.setFieldValue(knoxDataEntity, field,
										   URLDecoder.decode(rest.substring(0, annotation.length()), "UTF8"));
				rest = rest.substring(annotation.length());
			} else {
				// Three digits give the encoded length. Example: after "C", "003abc" reads 3, sets
				// "abc" and removes 6 characters.
				int length = KnoxDataReflectionUtils.toInt(rest.substring(0, 3)) + 3;
				KnoxDataReflectionUtils.setFieldValue(knoxDataEntity, field,
										   URLDecoder.decode(rest.substring(3, length), "UTF8"));
				rest = rest.substring(length);
			}
		}
	}

	/**
	 * 입력된 값에 따라 Wifi Config 제어메시지 규격에 맞게 데이터를 만든다.
	 *
	 * @param knoxDataEntity Wifi Config 제어메시지로 만들 값이 포함된 객체
	 *
	 * @return 파싱한 Wifi Config 제어메시지 목록
	 *
	 * @throws UnsupportedEncodingException
	 */
	public static List<String> deassemble(KnoxDataEntity knoxDataEntity) throws UnsupportedEncodingException {
		/* 1. 제어메시지 정보 얻기 - 어노테이션에 정의된 우선순위 순서대로 파싱 */
		Field[] fields = KnoxDataReflectionUtils.getAllFields(knoxDataEntity.getClass(), KnoxDataFieldType.class);
		List<String> sortedList = new ArrayList<>(knoxDataEntity.getFieldCount());
		// 파싱 결과 저장을 위한 공간 할당
		for (int i = 0; i < knoxDataEntity.getFieldCount(); i++) {
			sortedList.add(null);
		}
		for (Field field : fields) {
			KnoxDataFieldType annotation = field.getAnnotation(KnoxDataFieldType.class);
			// 1.1 각 필드에 대한 값 수집
			String fieldValue = URLEncoder
					.encode((String) KnoxDataReflectionUtils.getFieldValue(knoxDataEntity, field), "UTF8");
			// 1.2 제어메시지에서 사용하는 단축아이디 및 값 등록
			StringBuilder sb = new StringBuilder();
			sb.append(annotation.shortenId());
			// 제어메시지는 파라미터 값의 데이터 길이가 설정되어있다면, 길이 정보가 필요없음
			if (annotation.length() <= 0) {
				// Counts the URL-encoded text, which is what assemble decodes. The count must stay
				// at or below 999 to fit in three digits.
				sb.append(KnoxDataReflectionUtils.safeFormat("%03d", fieldValue.length()));
			}
			sb.append(fieldValue);
			// Priority is the slot index, so the message follows priority order, not declaration
			// order.
			sortedList.set(annotation.priority(), sb.toString());
		}
		// 2. 전처리
		StringBuilder sbWholeMessage = new StringBuilder();
		for (String message : sortedList) {
			sbWholeMessage.append(message);
		}
		// 3. 분할 - 26자 단위로 나누어 "#(식별자)(두 자리일련번호)#" 규격을 붙임
		List<String> messages = new ArrayList<>();
		String restMessage = sbWholeMessage.toString();
		int pos = 0;
		// 26 payload characters plus the five-character header make 31, which is within the
		// 32-byte SSID limit. Example: a 60-character message becomes "#E00#"+26, "#E01#"+26 and
		// "#E02#"+8 characters.
		while (restMessage.length() >= 26) {
			String subStr = restMessage.substring(0, 26);
			restMessage = restMessage.substring(26);
			messages.add(PATTERN_PREFIX + knoxDataEntity.getSpecifier() +
					KnoxDataReflectionUtils.safeFormat("%02d", pos) + PATTERN_PREFIX + subStr);
			pos++;
		}
		// A length that is an exact multiple of 26 adds no empty trailing chunk.
		if (!KnoxDataReflectionUtils.isEmpty(restMessage)) {
			messages.add(PATTERN_PREFIX + knoxDataEntity.getSpecifier() +
					KnoxDataReflectionUtils.safeFormat("%02d", pos) + PATTERN_PREFIX + restMessage);
		}
		return messages;
	}

	/**
	 * 설정된 Wifi 네트워크의 SSID에서 Knox 제어메시지를 읽어 객체에 채운다.
	 */
	public static void get(Context context, KnoxDataEntity knoxDataEntity, boolean isRooted)
			throws UnsupportedEncodingException {
		List<String> knoxSsids = new ArrayList<>();
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
		// With no configured networks, assemble gets an empty list and leaves the entity
		// unchanged.
		if (configurations != null && configurations.size() > 0) {
			/* 1. Knox에 해당하는 SSID 리스트 구축 */
			for (WifiConfiguration configuration : configurations) {
				/*
				 * 1.1 SSID 중 따옴표를 제거
				 */
				String replacedSsid = removeSsidQuotation(configuration.SSID);
				/*
				 * 1.2 Knox 관련 Pattern("#" + KnoxDataEntity.getSpecifier())에 맞는 SSID 목록 구축
				 */
				if (isControlMessage(knoxDataEntity.getSpecifier(), replacedSsid)) {
					knoxSsids.add(replacedSsid);
				}
			}
		}
		/* 2. SSID 값들을 합치고(concatenation), 파싱을 수행함 */
		assemble(knoxSsids, knoxDataEntity);
	}

	/**
	 * 주어진 data 값이 제어 메시지 패턴 형태를 가지고 있는지 여부를 검사한다.
	 *
	 * @param specifier Knox 정보 식별자
	 * @param data      WifiConfig에서 읽은 값
	 *
	 * @return 제어 메시지 패턴이 매치되는 경우 true 아닌 경우 false
	 */
	public static boolean isControlMessage(final String specifier, final String data) {
		// The specifier is used as regex text, so it must be a plain character.
		return Pattern.compile(PATTERN_PREFIX + specifier + PATTERN_POSTFIX).matcher(data).lookingAt();
	}

	/**
	 * Check if the supplied field is a runtime shadow field or the serialization version field. These fields
	 * are currently "shadow$_monitor_", "shadow$_klass_" and "serialVersionUID".
	 *
	 * @param field The field to test.
	 *
	 * @return Returns true if the supplied field is "shadow$_monitor_", "shadow$_klass_" or
	 * "serialVersionUID", false otherwise.
	 */
	public static boolean isShadowField(Field field) {
		if (field == null) {
			return false;
		}

		String fieldName = field.getName();
		return SHADOW_KLASS.equals(fieldName) || SHADOW_MONITOR.equals(fieldName) || SERIAL_VERSION_UID
				.equals(fieldName);
	}

	/**
	 * 앞 뒤 따옴표를 제거한다.
	 *
	 * @param token 따옴표를 제거할 문자열
	 *
	 * @return 제거된 문자열
	 */
	private static String removeSsidQuotation(String token) {
		// Android reports UTF-8 SSIDs wrapped in double quotes. Unquoted SSIDs are returned
		// unchanged.
		if (token.startsWith("\"") && token.endsWith("\"")) {
			return token.substring(1, token.length() - 1);
		}
		return token;
	}

	private KnoxDataUtils() {
	}
}
