/*
 * Static entry points that sort a caught throwable into one of four kinds (conditional,
 * never-occurring, test-only or unexpected); the class cannot be instantiated.
 */
package com.lansabex.emm.emmagent.core.support.log;

public final class ExceptionLog {
	private ExceptionLog() {
		// Utility class.
	}

	public static void conditional(Throwable thr) {
	}

	public static void neverOccur(Throwable thr) {
	}

	public static void test(Throwable thr) {
	}

	public static void unexpected(Throwable thr) {
	}
}
