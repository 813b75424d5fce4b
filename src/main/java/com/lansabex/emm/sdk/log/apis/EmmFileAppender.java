/*
 * Declares a logback FileAppender subtype that adds no behaviour of its own.
 */
package com.lansabex.emm.sdk.log.apis;

import ch.qos.logback.core.FileAppender;

public class EmmFileAppender<E> extends FileAppender<E> {

}
